// Stand-in for the vendor's VloudSniffer (uploads native logs and metrics to the apiUrl server):
// it only records whether it runs; nothing is uploaded.
package org.dalsano.webrtc.sdk;

public class VloudSniffer {
    private final String apiUrl;
    private boolean running;

    public VloudSniffer(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void Start() {
        running = true;
    }

    public void Stop() {
        running = false;
    }
}
