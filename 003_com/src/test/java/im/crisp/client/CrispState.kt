/*
 * Resets the chat SDK's static state by reflection. It walks the static fields of four classes:
 * final maps and lists are emptied in place, static booleans are set to false, and other fields
 * are set to null. It then empties the records that the ChatManager and ClientManager test doubles
 * keep of what was sent and called.
 */
package im.crisp.client

import im.crisp.client.internal.store.PreferenceStore
import im.crisp.client.internal.store.SessionStore
import im.crisp.client.internal.service.ChatManager
import im.crisp.client.internal.service.ClientManager
import im.crisp.client.internal.presence.ChatPresence
import java.lang.reflect.Modifier

/** Puts the chat SDK's static state back as a new process has it. */
fun resetCrisp() {
    for (type in listOf(Crisp::class.java, PreferenceStore::class.java, SessionStore::class.java, ChatPresence::class.java)) {
        for (field in type.declaredFields) {
            if (!Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            when {
                // A final field cannot be reassigned, so only a mutable map or list behind it is
                // emptied. Final fields of other types are left as they are.
                Modifier.isFinal(field.modifiers) -> (field.get(null) as? MutableMap<*, *>)?.clear()
                    ?: (field.get(null) as? MutableList<*>)?.clear()
                field.type == Boolean::class.javaPrimitiveType -> field.setBoolean(null, false)
                else -> field.set(null, null)
            }
        }
    }
    // These two records belong to classes outside the reflected list, so they are cleared by name.
    // ChatManager's list is cleared in place, which keeps references to it held elsewhere valid.
    ChatManager.getInstance().sent.clear()
    ClientManager.calls.clear()
}
