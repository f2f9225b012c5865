/*
 * Client-only data generator entrypoint that creates one pack and registers nothing in it.
 */
package me.renmeza.dimensionteleport.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class DimensionteleportDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// The returned pack is neither stored nor given providers.
		fabricDataGenerator.createPack();
	}
}
