// Stand-in for the Bukkit API: registers listeners and passes each event to the handlers that take its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Consumer<Object>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				Class<?> eventType = method.getParameterTypes()[0];
				handlers.add(event -> {
					if (eventType.isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							// As a server does, the handler's fault is logged and the other handlers still run.
							System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		for (Consumer<Object> handler : handlers)
			handler.accept(event);
	}
}
