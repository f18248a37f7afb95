/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): the session's notification
 * hookup. A notification reaches each callback registered with a notification of its
 * class (and, for an LCAHookupNotification, of its name); the notifications sent are
 * kept for the console to show.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CATHookup {
    private final CATSession _session;
    private final List<Object[]> _callbacks = new ArrayList<Object[]>();
    private final List<CATNotification> _sent = new ArrayList<CATNotification>();

    public CATHookup(CATSession session) {
        _session = session;
    }

    public static CATHookup getHookup(CATSession session) {
        return session.getHookup();
    }

    public void addCallback(CATNotification notification, Object target, String method, Object data) {
        _callbacks.add(new Object[] {notification, target, method, data});
    }

    public void removeCallback(CATNotification notification, Object target, String method, Object data) {
        for (Iterator<Object[]> it = _callbacks.iterator(); it.hasNext();) {
            Object[] callback = it.next();
            if (callback[0] == notification && callback[1] == target && callback[2].equals(method))
                it.remove();
        }
    }

    /** Drops every callback whose target is the given controller. */
    public void removeCallbacks(Object target) {
        for (Iterator<Object[]> it = _callbacks.iterator(); it.hasNext();)
            if (it.next()[1] == target)
                it.remove();
    }

    public void sendNotification(CATNotification notification) {
        _sent.add(notification);
        for (Object[] callback : new ArrayList<Object[]>(_callbacks)) {
            if (!matches((CATNotification) callback[0], notification))
                continue;
            Object target = callback[1];
            try {
                target.getClass().getMethod((String) callback[2], CATDialog.class, CATNotification.class, Object.class)
                    .invoke(target, _session.getDocumentManager().getBox(target), notification, callback[3]);
            }
            catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
            catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no callback " + callback[2], e);
            }
        }
    }

    private static boolean matches(CATNotification registered, CATNotification sent) {
        if (registered.getClass() != sent.getClass())
            return false;
        return !(sent instanceof LCAHookupNotification)
            || ((LCAHookupNotification) registered).getName().equals(((LCAHookupNotification) sent).getName());
    }

    /** The notifications sent since the last call. */
    public List<CATNotification> takeSent() {
        List<CATNotification> sent = new ArrayList<CATNotification>(_sent);
        _sent.clear();
        return sent;
    }
}
