/*
 * Every payment is approved for the amount and currency requested, on one fixed masked card, brand
 * and expiry. Nothing here declines or waits for a card, whereas a real terminal's outcome depends
 * on the card presented. Acquirer transaction IDs count up from 0000000000000001 for each process,
 * and payments are kept only in memory, so a status request for a sale ID from before a restart
 * gets NotFound. Only a non-empty x-API-key header is required; its value is never checked. An
 * abort gets a plain ok body, not a SaleToPOIResponse.
 */
package adyen.endpoint;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the payment terminal's HTTP endpoint (a device). POST /sync with an x-API-key
 * header takes a SaleToPOIRequest and answers from what it carries: a payment is approved for the
 * amount and currency asked, on the terminal's test card, and kept under its sale ID, so that a
 * transaction-status request for that ID repeats it (and fails with NotFound for an ID it never
 * took); an abort and a print succeed. It listens on 127.0.0.1.
 *
 * <p>Run: {@code mvn -q -pl stubs exec:java} (port 8080, or {@code -Dexec.args=PORT}).
 */
public final class TerminalEndpoint {
    private final HttpServer server;
    private final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    private int nextTransaction = 1;

    public TerminalEndpoint(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sync", this::handle);
    }

    /**
     * Starts answering and returns the port.
     */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new TerminalEndpoint(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Terminal endpoint on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String key = exchange.getRequestHeaders().getFirst("x-API-key");
            if (!"POST".equals(exchange.getRequestMethod()) || key == null || key.isEmpty()) {
                send(exchange, 401, "");
                return;
            }
            JsonObject request;
            try {
                request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("SaleToPOIRequest");
            } catch (RuntimeException e) {
                send(exchange, 400, "");
                return;
            }
            JsonObject header = request.getAsJsonObject("MessageHeader").deepCopy();
            header.addProperty("MessageType", "Response");
            JsonObject body = new JsonObject();
            body.add("MessageHeader", header);
            switch (header.get("MessageCategory").getAsString()) {
                case "Payment":
                    body.add("PaymentResponse", pay(request.getAsJsonObject("PaymentRequest")));
                    break;
                case "TransactionStatus":
                    body.add("TransactionStatusResponse", status(header,
                            request.getAsJsonObject("TransactionStatusRequest")));
                    break;
                case "Print":
                    JsonObject print = new JsonObject();
                    print.add("DocumentQualifier", request.getAsJsonObject("PrintRequest")
                            .getAsJsonObject("PrintOutput").get("DocumentQualifier"));
                    print.add("Response", result("Success"));
                    body.add("PrintResponse", print);
                    break;
                case "Abort":
                    send(exchange, 200, "ok");
                    return;
                default:
                    send(exchange, 400, "");
                    return;
            }
            JsonObject envelope = new JsonObject();
            envelope.add("SaleToPOIResponse", body);
            send(exchange, 200, envelope.toString());
        }
    }

    private synchronized JsonObject pay(JsonObject request) {
        JsonObject asked = request.getAsJsonObject("PaymentTransaction").getAsJsonObject("AmountsReq");
        JsonObject amounts = new JsonObject();
        amounts.add("AuthorizedAmount", asked.get("RequestedAmount"));
        amounts.add("Currency", asked.get("Currency"));

        JsonObject expiry = new JsonObject();
        expiry.addProperty("ExpiryDate", "0330");
        JsonObject card = new JsonObject();
        card.addProperty("MaskedPan", "541333******4111");
        card.addProperty("PaymentBrand", "mc");
        card.add("SensitiveCardData", expiry);
        JsonObject instrument = new JsonObject();
        instrument.add("CardData", card);

        JsonObject acquirerId = new JsonObject();
        acquirerId.addProperty("TransactionID", String.format("%016d", nextTransaction++));
        JsonObject acquirer = new JsonObject();
        acquirer.add("AcquirerTransactionID", acquirerId);

        JsonObject result = new JsonObject();
        result.add("AmountsResp", amounts);
        result.add("PaymentInstrumentData", instrument);
        result.add("PaymentAcquirerData", acquirer);

        JsonObject payment = new JsonObject();
        payment.add("Response", result("Success"));
        payment.add("SaleData", request.getAsJsonObject("SaleData"));
        payment.add("PaymentResult", result);
        String saleId = request.getAsJsonObject("SaleData").getAsJsonObject("SaleTransactionID")
                .get("TransactionID").getAsString();
        payments.put(saleId, payment);
        return payment;
    }

    private JsonObject status(JsonObject header, JsonObject request) {
        String saleId = request.getAsJsonObject("MessageReference").get("SaleID").getAsString();
        JsonObject payment = payments.get(saleId);
        JsonObject status = new JsonObject();
        if (payment == null) {
            JsonObject failure = result("Failure");
            failure.addProperty("ErrorCondition", "NotFound");
            status.add("Response", failure);
            return status;
        }
        JsonObject paymentHeader = header.deepCopy();
        paymentHeader.addProperty("MessageCategory", "Payment");
        JsonObject repeatedBody = new JsonObject();
        repeatedBody.add("PaymentResponse", payment);
        JsonObject repeated = new JsonObject();
        repeated.add("MessageHeader", paymentHeader);
        repeated.add("RepeatedResponseMessageBody", repeatedBody);
        status.add("Response", result("Success"));
        status.add("RepeatedMessageResponse", repeated);
        return status;
    }

    private static JsonObject result(String value) {
        JsonObject response = new JsonObject();
        response.addProperty("Result", value);
        return response;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
