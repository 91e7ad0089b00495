package im.crisp.client.internal.service;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat service's session API (a chat server that can't be had here). It takes
 * every update and records it, in order, as "what: value" lines in {@link #sent}; each call
 * answers that the update was taken. It is built with the app's own types, so 003_com compiles it
 * (stubs/src/app).
 */
public final class ChatManager {
    private static final ChatManager instance = new ChatManager();

    public final List<String> sent = new ArrayList<>();

    public static ChatManager getInstance() {
        return instance;
    }

    private boolean record(String line) {
        sent.add(line);
        return true;
    }

    public void sendSessionEvents(ArrayList<SessionEvent> events) {
        for (SessionEvent event : events) {
            record("event: " + event.name);
        }
    }

    public boolean setSessionData(Map<String, Boolean> bools, Map<String, Integer> ints, Map<String, String> strings) {
        return record("data: " + bools + " " + ints + " " + strings);
    }

    public void setSessionBool(String name, boolean value) {
        record("bool: " + name + "=" + value);
    }

    public void setSessionInt(String name, int value) {
        record("int: " + name + "=" + value);
    }

    public void setSessionString(String name, String value) {
        record("string: " + name + "=" + value);
    }

    public boolean setSessionSegments(ArrayList<String> segments) {
        return record("segments: " + segments);
    }

    public boolean setUserAvatar(URL avatar) {
        return record("avatar: " + avatar);
    }

    public boolean setUserCompany(Company company) {
        return record("company: " + company.name);
    }

    public boolean setUserEmail(String email) {
        return record("email: " + email);
    }

    public boolean setUserNickname(String nickname) {
        return record("nickname: " + nickname);
    }

    public boolean setUserPhone(String phone) {
        return record("phone: " + phone);
    }
}
