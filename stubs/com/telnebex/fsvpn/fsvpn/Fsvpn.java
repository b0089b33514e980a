/*
 * Stand-in for the Go library fsvpn (its class Fsvpn), which can't be had. discoverMDNSServices
 * does real mDNS/DNS-SD discovery with JmDNS, bound to the address of the system property
 * fsvpn.mdns.address (127.0.0.1 when unset), never to the machine's network interface.
 */
package com.telnebex.fsvpn.fsvpn;

import com.google.gson.GsonBuilder;
import go.Seq;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

public abstract class Fsvpn {
    static {
        Seq.touch();
    }

    private Fsvpn() {
    }

    public static void touch() {
    }

    /**
     * Browses serviceType (every type that answers when null or empty) for timeout milliseconds
     * (5 s when 0) and returns one JSON object per service found, ordered by their full names.
     */
    public static String discoverMDNSServices(String serviceType, long timeout) throws Exception {
        Map<String, Map<String, Object>> found = Collections.synchronizedMap(new TreeMap<>());
        InetAddress address = InetAddress.getByName(System.getProperty("fsvpn.mdns.address", "127.0.0.1"));
        try (JmDNS jmdns = JmDNS.create(address, "fsvpn-scan")) {
            ServiceListener listener = new ServiceListener() {
                public void serviceAdded(ServiceEvent event) {
                    jmdns.requestServiceInfo(event.getType(), event.getName());
                }

                public void serviceRemoved(ServiceEvent event) {
                }

                public void serviceResolved(ServiceEvent event) {
                    // Resolved events repeat; the latest info replaces the earlier one.
                    found.put(event.getInfo().getQualifiedName(), service(event.getInfo()));
                }
            };
            if (serviceType == null || serviceType.isEmpty()) {
                jmdns.addServiceTypeListener(new ServiceTypeListener() {
                    public void serviceTypeAdded(ServiceEvent event) {
                        jmdns.addServiceListener(event.getType(), listener);
                    }

                    public void subTypeForServiceTypeAdded(ServiceEvent event) {
                    }
                });
            } else {
                jmdns.addServiceListener(serviceType, listener);
            }
            Thread.sleep(timeout > 0 ? timeout : 5000);
        }
        synchronized (found) {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(found.values());
        }
    }

    private static Map<String, Object> service(ServiceInfo info) {
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("name", info.getQualifiedName());
        service.put("host", info.getServer());
        service.put("port", info.getPort());
        for (Inet4Address ip : info.getInet4Addresses()) {
            service.putIfAbsent("ip", ip.getHostAddress());
        }
        service.put("type", info.getType());
        service.put("info", info.getNiceTextString());
        List<String> infoFields = new ArrayList<>();
        for (String key : Collections.list(info.getPropertyNames())) {
            infoFields.add(key + "=" + info.getPropertyString(key));
        }
        service.put("infoFields", infoFields);
        return service;
    }
}
