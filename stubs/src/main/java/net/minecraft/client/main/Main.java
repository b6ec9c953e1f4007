// Stand-in for the game's start with Fabric Loader, Mod Menu and the data generator: loads the mod through its fabric.mod.json and drives it.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

public final class Main {
    private static final int TICKS = 200;
    /** Time of day at the start of the run: dawn. */
    private static final long DAWN = 23000;

    /**
     * The game's main reads launch options and opens the game window; these modes instead run a
     * scripted world, print the config screen's entries, or run data generation.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("datagen")) {
            datagen(Path.of(args[1]));
        } else if (args.length >= 1 && args[0].equals("config")) {
            config(Arrays.copyOfRange(args, 1, args.length));
        } else if (args.length == 0) {
            run();
        } else {
            System.err.println("usage: Main [datagen DIR | config [option=value ...]]");
            System.exit(2);
        }
    }

    /** What the game does with a client mod at start: its main, then its client entrypoints. */
    public static void start() {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private static void run() {
        // A 48 x 48 pool, 3 deep, in stone ground, in the rain at dawn.
        class_638 world = new class_638();
        world.raining = true;
        world.timeOfDay = DAWN;
        world.fill(new class_2338(-32, 58, -32), new class_2338(31, 62, 31), class_2246.STONE);
        world.fill(new class_2338(-24, 60, -24), new class_2338(23, 62, 23), class_2246.field_10382);
        class_310 client = class_310.method_1551();
        client.field_1687 = world;
        class_1297 player = world.addEntity(new class_1297(world, new class_243(0.5, 61, 0.5), new class_243(0, 0, 0)));
        client.field_1724 = player;
        world.addEntity(new class_1297(world, new class_243(5.5, 72, 5.5), new class_243(0, -1, 0)));
        world.addEntity(new class_1297(world, new class_243(-20.5, 64, -5.5), new class_243(1.2, 0, 0)));
        // Entrypoints run once the world and player exist here; in the game they run as the client
        // starts, before any world loads.
        start();

        Map<String, List<Integer>> overlays = new TreeMap<>();
        for (int tick = 1; tick <= TICKS; tick++) {
            if (tick == TICKS / 2 + 1) player.pos = new class_243(28.5, 63, 0.5);
            client.tick();
            class_332 hud = new class_332(854, 480);
            // One frame follows each tick with a whole tick elapsed; the game draws frames at its
            // own rate with fractional tick progress.
            client.frame(new class_4588(), hud, new class_9779(1f));
            for (class_332.Drawn drawn : hud.drawn) {
                overlays.computeIfAbsent(drawn.layer().texture().toString(), texture -> new ArrayList<>()).add(tick);
            }
        }

        Map<String, Integer> spawned = new TreeMap<>();
        for (class_638.Spawn spawn : world.spawns) {
            spawned.merge(String.valueOf(class_7923.field_41180.getId(spawn.type())), 1, Integer::sum);
        }
        System.out.println("Particles spawned in " + TICKS + " ticks (player in the pool until tick " + TICKS / 2 + ", then on the bank):");
        spawned.forEach((id, count) -> System.out.println("  " + id + ": " + count));
        System.out.println("Overlay textures drawn:");
        overlays.forEach((texture, ticks) -> System.out.println("  " + texture + " at ticks " + ranges(ticks)));
    }

    private static String ranges(List<Integer> ticks) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ticks.size(); i++) {
            int first = ticks.get(i);
            while (i + 1 < ticks.size() && ticks.get(i + 1) == ticks.get(i) + 1) i++;
            text.append(text.length() == 0 ? "" : ", ").append(first == ticks.get(i) ? "" + first : first + "-" + ticks.get(i));
        }
        return text.toString();
    }

    private static void datagen(Path folder) throws IOException {
        FabricLoader loader = FabricLoader.getInstance();
        for (DataGeneratorEntrypoint entrypoint : loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator(folder, loader.modIdOf(entrypoint));
            entrypoint.onInitializeDataGenerator(generator);
            for (Path file : generator.run()) System.out.println("wrote " + file);
        }
    }

    private static void config(String[] options) throws IOException {
        start();
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // A null parent is passed here; Mod Menu passes the screen the config screen was
            // opened from.
            ConfigScreen screen = (ConfigScreen) api.getModConfigScreenFactory().create(null);
            for (String option : options) {
                String[] nameAndValue = option.split("=", 2);
                if (nameAndValue.length != 2) throw new IllegalArgumentException("Expected option=value, got " + option);
                entry(screen, nameAndValue[0]).setValue(nameAndValue[1]);
            }
            if (options.length > 0) screen.save();
            System.out.println(screen.title.getString());
            for (ConfigCategory category : screen.categories) {
                System.out.println("[" + category.title.getString() + "]");
                for (ConfigEntry<?> entry : category.entries) {
                    System.out.println("  " + entry.label.getString() + " = " + entry.getValue() + " (default " + entry.defaultValue + ")");
                }
            }
        }
        if (options.length == 0) return;
        try (Stream<Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
            for (Path file : files.sorted().toList()) {
                System.out.println(file + ":\n" + Files.readString(file));
            }
        }
    }

    /** The entry whose label key ends in the option's name, such as fog_distance. */
    private static ConfigEntry<?> entry(ConfigScreen screen, String name) {
        for (ConfigCategory category : screen.categories) {
            for (ConfigEntry<?> entry : category.entries) {
                if (entry.label.key().endsWith("." + name)) return entry;
            }
        }
        throw new IllegalArgumentException("No entry " + name);
    }
}
