// Stand-in for the host mod's procedure, without its game logic.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

public class LightningStrikeProcedure
{
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
	{
		ModLoader.afterReturn(LightningStrikeProcedure.class, "execute", world, x, y, z, entity);
	}
}
