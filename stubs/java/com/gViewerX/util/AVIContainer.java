// Stand-in for the intercom SDK's AVI writer (not served by a registry). The app opens no AVI file
// through it (openRecord only marks recording on), so closing has nothing to close.
package com.gViewerX.util;

public class AVIContainer {
    public void closeAVI() {
    }
}
