/*
 * Wraps a service record kept on the Go side of a gomobile binding. Each instance holds only a
 * reference number, and every field get or set is a native call. An instance comes either from a
 * refnum handed in from Go or from __New allocating a new Go value. Both paths register the refnum
 * with Seq. equals, hashCode and toString read all six fields through those native getters on
 * every call.
 */
package com.telnebex.fsvpn.fsvpn;

import go.Seq;

import java.util.Arrays;

/** DiscoveredService represents a discovered service */
public final class DiscoveredService implements Seq.Proxy {
    static {
        // Runs once, when the class is initialised and before any instance exists, so Fsvpn is
        // initialised first.
        Fsvpn.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        // Records one more Go-side reference for this proxy before the same refnum is returned to
        // the caller.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    DiscoveredService(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public DiscoveredService() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // Name is the service name
    public final native String getName();
    public final native void setName(String v);

    // Host is the hostname
    public final native String getHost();
    public final native void setHost(String v);

    // Port is the service port
    public final native long getPort();
    public final native void setPort(long v);

    // IP is the IP address
    public final native String getIP();
    public final native void setIP(String v);

    // Info is the service info
    public final native String getInfo();
    public final native void setInfo(String v);

    // Type is the service type
    public final native String getType();
    public final native void setType(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof DiscoveredService)) {
            return false;
        }
        DiscoveredService that = (DiscoveredService) o;
        // Two proxies with different refnums are equal when all six fields match. Strings compare
        // null-safely, and Port is a primitive long compared with ==.
        return ((this.getName()==null) ? (that.getName()==null) : this.getName().equals(that.getName()))
            && ((this.getHost()==null) ? (that.getHost()==null) : this.getHost().equals(that.getHost()))
            && (this.getPort()==that.getPort())
            && ((this.getIP()==null) ? (that.getIP()==null) : this.getIP().equals(that.getIP()))
            && ((this.getInfo()==null) ? (that.getInfo()==null) : this.getInfo().equals(that.getInfo()))
            && ((this.getType()==null) ? (that.getType()==null) : this.getType().equals(that.getType()));
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal proxies get equal hashes. Port
        // is boxed to a Long here.
        return Arrays.hashCode(new Object[] {getName(), getHost(), getPort(), getIP(), getInfo(), getType()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DiscoveredService").append("{");
        b.append("Name:").append(getName()).append(",");
        b.append("Host:").append(getHost()).append(",");
        b.append("Port:").append(getPort()).append(",");
        b.append("IP:").append(getIP()).append(",");
        b.append("Info:").append(getInfo()).append(",");
        // Every field is followed by a comma, so output ends like "Type:x,}".
        b.append("Type:").append(getType()).append(",");
        return b.append("}").toString();
    }
}
