/*
 * Stand-in for the LAN devices that the scanner finds: announces the services given on the
 * command line with JmDNS at the address of the system property fsvpn.mdns.address (127.0.0.1
 * when unset) until it is stopped. Each argument is "name;type;port[;key=value...]", for example
 * "Office NAS;_http._tcp.local.;8080;model=DS220".
 */
package lan;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class LanDevices {
    private LanDevices() {
    }

    public static JmDNS announce(String... services) throws IOException {
        InetAddress address = InetAddress.getByName(System.getProperty("fsvpn.mdns.address", "127.0.0.1"));
        JmDNS jmdns = JmDNS.create(address, "lan-devices");
        for (String service : services) {
            String[] fields = service.split(";");
            Map<String, String> txt = new LinkedHashMap<>();
            for (int i = 3; i < fields.length; i++) {
                String[] entry = fields[i].split("=", 2);
                txt.put(entry[0], entry.length > 1 ? entry[1] : "");
            }
            jmdns.registerService(ServiceInfo.create(fields[1], fields[0], Integer.parseInt(fields[2]), 0, 0, txt));
        }
        return jmdns;
    }

    public static void main(String[] args) throws Exception {
        announce(args);
        System.out.println("Announcing " + args.length + " services; stop with Ctrl-C.");
        Thread.currentThread().join();
    }
}
