// Stand-in for the game's identifier, namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /**
     * Reads "namespace:path"; a bare path is in the game's own namespace.
     */
    public static class_2960 parse(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", text) : new class_2960(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
