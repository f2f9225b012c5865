package me.renmeza.dimensionteleport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class DimensionTeleportConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "dimensionteleport.json";

    // Center of the platform built in the nether
    public int platformX = 0;
    public int platformY = 61;
    public int platformZ = 0;

    // Where players get teleported (top of the platform)
    public double teleportX = 0.5;
    public double teleportY = 62.0;
    public double teleportZ = 0.5;

    /**
     * Reads the config, falling back to defaults whenever the file is unreadable or empty, so it
     * never throws for a missing or bad file.
     */
    public static DimensionTeleportConfig load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);

        if (Files.exists(configPath)) {
            try (BufferedReader reader = Files.newBufferedReader(configPath)) {
                DimensionTeleportConfig cfg = GSON.fromJson(reader, DimensionTeleportConfig.class);
                // Gson returns null for an empty file, so that case also yields defaults.
                return cfg != null ? cfg : new DimensionTeleportConfig();
            } catch (IOException | JsonParseException | NumberFormatException ignored) {
                return new DimensionTeleportConfig();
            }
        }

        // Config doesn't exist yet, create one and write the defaults so the user can tweak them
        DimensionTeleportConfig cfg = new DimensionTeleportConfig();
        try {
            save(configPath, cfg);
        } catch (IOException ignored) {
            // Can't write the file, just use in-memory defaults
        }
        return cfg;
    }

    private static void save(Path configPath, DimensionTeleportConfig cfg) throws IOException {
        // Creates the config directory first so writing works on a fresh install.
        Files.createDirectories(configPath.getParent());
        try (BufferedWriter writer = Files.newBufferedWriter(configPath)) {
            GSON.toJson(cfg, writer);
        }
    }
}
