/*
 * Mod entry point whose constructor registers the thunder sync packet on the network channel and
 * logs a load message; MOD_ID also names that channel.
 */
package com.lordelix;

import com.lordelix.network.LordeLixNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(LordeLixMod.MOD_ID)
public class LordeLixMod
{
	public static final String MOD_ID = "almirion_utilities";
	public static final Logger LOGGER = LogUtils.getLogger();

	public LordeLixMod()
	{
		LordeLixNetwork.register();
		LOGGER.info("Almirion Utilities loaded");
	}
}
