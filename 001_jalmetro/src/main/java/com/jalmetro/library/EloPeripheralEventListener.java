package com.jalmetro.library;

public interface EloPeripheralEventListener {
    /**
     * use GPIO_INPUT_CHANGE_1 and GPIO_STATE_HIGH with onEvent(int eventId, int id)
     */
    static final int GPIO_INPUT_CHANGE_1 = 1;

    /**
     * use GPIO_INPUT_CHANGE_2 and GPIO_STATE_HIGH with onEvent(int eventId, int id)
     */
    static final int GPIO_INPUT_CHANGE_2 = 2;

    /**
     * The BCR_STATE_* values are distinct powers of two (1, 2, 4, 8), so they can be combined as
     * bit flags.
     */
    static final int BCR_STATE_DEVICE_CONNECTION = 1;
    static final int BCR_STATE_DEVICE_DISCONNECTION = 2;
    static final int BCR_STATE_DATA_RECEIVIED = 4;
    static final int BCR_STATE_PIN_AUTO_DISABLE = 8;

    /**
     * The GPIO states continue that bit sequence at 16 and 32, so they never collide with the BCR
     * values.
     */
    static final int GPIO_STATE_LOW = 16;
    static final int GPIO_STATE_HIGH = 32;

    static final String GPIO_IFACE_IN_1 = "extio1";
    static final String GPIO_IFACE_IN_2 = "extio2";
    static final String GPIO_IFACE_OUT = "extio3";

    /**
     * This ID matches the numeric suffix of its interface name, "extio10".
     */
    static final String GPIO_CD_OPENED = "extio10";
    static final int GPIO_CD_OPENED_ID = 10;

    /**
     * Call back for GPIO change
     * @param eventId the input change event listener id: GPIO_INPUT_CHANGE_1 or GPIO_INPUT_CHANGE_2
     * @param state the state of GPIO without matter of state.
     */
    void onEvent(int eventId, int state);

    /**
     * Call back for BCR events
     * @param eventId BCR event ID BCR_STATE_DEVICE_CONNECTION, BCR_STATE_DEVICE_DISCONNECTION, BCR_STATE_DATA_RECEIVIED
     * @param barcode barcode string
     */
    void onEvent(int eventId, String barcode);

    /**
     * An onEvent overload with no payload; which event IDs use it is not fixed in this interface.
     */
    void onEvent(int eventId);
}
