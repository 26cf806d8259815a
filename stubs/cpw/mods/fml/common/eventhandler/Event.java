// Stand-in for FML 1.7.10's Event: only what B3M calls; not the game.
package cpw.mods.fml.common.eventhandler;

public class Event
{
    private boolean canceled;

    public boolean isCancelable()
    {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    public void setCanceled(boolean cancel)
    {
        // Unlike FML, canceling an event that isn't cancelable doesn't throw here.
        canceled = cancel;
    }
}
