// Stand-in for Forge's DistExecutor; dist is the side it runs as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor
{
	public static Dist dist = Dist.CLIENT;

	public static void unsafeRunWhenOn(Dist side, Supplier<Runnable> toRun)
	{
		if (side == dist)
			toRun.get().run();
	}
}
