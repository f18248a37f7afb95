/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): the server messages waiting to
 * be shown in the session.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVClientCommand;

import java.util.List;

public class MessageStack {
    /** Moves the command's server messages to the session. */
    public static void pushMessages(ENOVIClientCommand command, CATSession session) {
        List<String> messages = ((ENOVClientCommand) command).getMessages();
        session.getMessages().addAll(messages);
        messages.clear();
    }

    /** Drops the last message. */
    public static void pop(CATSession session) {
        List<String> messages = session.getMessages();
        if (!messages.isEmpty())
            messages.remove(messages.size() - 1);
    }
}
