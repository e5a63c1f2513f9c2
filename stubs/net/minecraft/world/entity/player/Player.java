// Stand-in for Minecraft's Player, with the host mod's variables.
package net.minecraft.world.entity.player;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity
{
	public Player()
	{
		capabilities.put(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, new JujutsucraftModVariables.PlayerVariables());
	}
}
