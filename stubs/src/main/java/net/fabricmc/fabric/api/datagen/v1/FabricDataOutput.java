// Stand-in for Fabric API's data output: the folder generated files go to, and the mod they belong to.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public record FabricDataOutput(Path folder, String modId) {
}
