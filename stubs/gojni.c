/*
 * Stand-in for the native side of the Go library fsvpn, which can't be had: the natives of
 * com.telnebex.fsvpn.fsvpn.DiscoveredService, over records kept by refnum.
 */
#include <jni.h>
#include <stdlib.h>

typedef struct {
    jobject name, host, ip, info, type;
    jlong port;
} record;

static record *records;
static jint count;

static record *of(JNIEnv *env, jobject self) {
    jfieldID refnum = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "refnum", "I");
    return &records[(*env)->GetIntField(env, self, refnum)];
}

static void keep(JNIEnv *env, jobject *slot, jstring value) {
    if (*slot) (*env)->DeleteGlobalRef(env, *slot);
    *slot = value ? (*env)->NewGlobalRef(env, value) : NULL;
}

JNIEXPORT jint JNICALL Java_com_telnebex_fsvpn_fsvpn_DiscoveredService__1_1New(JNIEnv *env, jclass cls) {
    records = realloc(records, (count + 1) * sizeof(record));
    records[count] = (record){0};
    return count++;
}

#define STRING_FIELD(Name, field) \
    JNIEXPORT jstring JNICALL Java_com_telnebex_fsvpn_fsvpn_DiscoveredService_get##Name(JNIEnv *env, jobject self) { \
        return (*env)->NewLocalRef(env, of(env, self)->field); \
    } \
    JNIEXPORT void JNICALL Java_com_telnebex_fsvpn_fsvpn_DiscoveredService_set##Name(JNIEnv *env, jobject self, jstring v) { \
        keep(env, &of(env, self)->field, v); \
    }

STRING_FIELD(Name, name)
STRING_FIELD(Host, host)
STRING_FIELD(IP, ip)
STRING_FIELD(Info, info)
STRING_FIELD(Type, type)

JNIEXPORT jlong JNICALL Java_com_telnebex_fsvpn_fsvpn_DiscoveredService_getPort(JNIEnv *env, jobject self) {
    return of(env, self)->port;
}

JNIEXPORT void JNICALL Java_com_telnebex_fsvpn_fsvpn_DiscoveredService_setPort(JNIEnv *env, jobject self, jlong v) {
    of(env, self)->port = v;
}
