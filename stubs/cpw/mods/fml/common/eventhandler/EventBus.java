// Stand-in for FML 1.7.10's EventBus: only what B3M calls; not the game.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    public void register(Object target)
    {
        // Repeats are kept here; FML ignores a target registered twice.
        listeners.add(target);
    }

    // Calls each public @SubscribeEvent method whose one parameter accepts the event.
    public boolean post(Event event)
    {
        // There are no priorities, and canceled events still reach every listener, unlike FML.
        for (Object target : listeners)
        {
            for (Method method : target.getClass().getMethods())
            {
                Class<?>[] types = method.getParameterTypes();
                if (method.isAnnotationPresent(SubscribeEvent.class) && types.length == 1 && types[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(target, event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
