// Stand-in for the host mod's player variables.
package net.mcreator.jujutsucraft.network;

import net.minecraftforge.common.capabilities.Capability;

public class JujutsucraftModVariables
{
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

	public static class PlayerVariables
	{
		public double PlayerCurseTechnique;
		public double PlayerCurseTechnique2;
	}
}
