#!/bin/bash
# Called by the Maven build (generate-sources): puts the classes of the AARs that
# dependency:copy fetched on the class paths, packages the resources with Debian's aapt
# and compiles the JNI stand-in of the Go library. $1 is the JDK's java.home.
set -e
t=target gen=target/generated-sources/r
mkdir -p $t/aars $t/classes $t/test-classes $gen $t/native
res=() pkgs=
for a in $t/aar/* $t/aar-test/*; do
  out=$t/classes; [[ $a == $t/aar-test/* ]] && out=$t/test-classes
  if [[ $a == *.jar ]]; then unzip -qo $a -d $out; continue; fi
  d=$t/aars/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out; done
  if [ $out = $t/classes ] && [ -s $d/R.txt ]; then
    # aapt v1 knows neither aapt2's <id name=""/> nor android:lStar (API 31)
    [ ! -d $d/res ] || find $d/res -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    [ ! -d $d/res ] || res+=(-S $d/res)
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -F $t/resources.ap_ -J $gen --extra-packages ${pkgs#:}
# the checked-in R.java is the app's R
rm $gen/com/example/feishunet/R.java
find $gen -name R.java -exec sed -i 's/^\(.*int ColorStateListItem_\)lStar = \(.*\)$/&\n\1android_lStar = \2/' {} +
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $t/native/libgojni.so stubs/gojni.c
