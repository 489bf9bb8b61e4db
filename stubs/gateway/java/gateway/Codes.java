// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

/**
 * One module of the stand-in: a class that answers a group of transaction codes.
 *
 * To add a module: write a class implementing Codes (e.g. PrsCodes), register its codes in
 * {@link #register}, and add one instance to {@link Gateway#MODULES}. Handlers read the request
 * through {@link Gateway.Req} and the data through {@code req.state}; they return the reply row
 * (a JSONObject becomes {@code _tran_res_data: [row]}, a JSONArray is sent as the rows) or throw
 * {@link Gateway.Fail} for an error reply.
 */
public interface Codes {

    void register(Gateway.Registry r);

    /** Computes the reply of one request. */
    interface Handler {
        Object answer(Gateway.Req req) throws Exception;
    }

    /** A number for the home dashboard (main0025_01), computed per site and user. */
    interface Counter {
        int count(State st, String site, String userId);
    }
}
