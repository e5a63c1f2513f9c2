// Stand-in for the host mod's procedure, without its game logic.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

public class EffectAttackProcedure
{
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity)
	{
		ModLoader.afterReturn(EffectAttackProcedure.class, "execute", world, entity, sourceentity);
	}
}
