// Stand-in for Forge's event bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge
{
	public static final MinecraftForge EVENT_BUS = new MinecraftForge();
	private final Set<Method> listeners = new LinkedHashSet<>();

	public void register(Class<?> type)
	{
		for (Method method : type.getDeclaredMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class))
				listeners.add(method);
		}
	}

	public void post(Object event)
	{
		// Calls listeners in registration order, ignoring the priorities Forge's bus sorts by.
		for (Method method : listeners)
		{
			try
			{
				if (method.getParameterTypes()[0].isInstance(event))
					method.invoke(null, event);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
