// Stand-in for the app's backend: the transit-box servers (OAuth tokens, each company's server address, a customer's delivery and recovery flags, and the pages of deliveries, box recoveries, recovery history and a scanned box).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "transitClients" (OAuth clients: clientId, clientSecret, the user they log in
 * with (username, password) and the tokens' lifetime expiresIn in seconds), "transitServers" (the
 * servers, each a path on this server, e.g. "HShow/", and the companies it serves, compIds),
 * "transitCustomers" (per custId: isDis, isRecycle and the records its pages list: deliveries,
 * recoveries, recoveryLog) and "transitBoxes" (boxes by key, the part of the box code the app
 * reads, with the custId they were delivered to). A customer is served by the server of its
 * shop's company (the shops' compId). Answers are plain JSON (OAuth style), not the envelope.
 */
class TransitApi {

    private final StandInServer server;
    /** The path of the server this instance answers for. */
    private final String base;
    /** Tokens this server issued: access_token, refresh_token, issued (ms), expires_in (s). */
    private final List<JsonObject> tokens = new ArrayList<>();

    private TransitApi(StandInServer server, String base) {
        this.server = server;
        this.base = base;
    }

    static void register(StandInServer s) {
        if (!s.data.has("transitServers")) return;
        for (JsonElement e : s.data.getAsJsonArray("transitServers")) {
            String base = MerchantApi.str(e.getAsJsonObject(), "path");
            TransitApi t = new TransitApi(s, base);
            s.raw("POST", base + "oauth/token", t::token);
            s.raw("GET", base + "api/getIpList/*", t::ipList);
            s.raw("GET", base + "api/isDistribution/*", t::distribution);
            s.raw("GET", base + "api/deliveryDetailsInfo/*", c -> t.records(c, "deliveries"));
            s.raw("GET", base + "api/recoveryDetailsInfo/*", c -> t.records(c, "recoveries"));
            s.raw("GET", base + "api/recoveryLog/*", c -> t.records(c, "recoveryLog"));
            s.raw("GET", base + "api/sweepDetailsInfo/*", t::box);
        }
    }

    //------------------------------------------------------------------ OAuth

    /**
     * oauth/token: the password grant checks the client and its user, the refresh_token grant a
     * refresh token this server issued; either gives a new token pair.
     */
    private Object token(Call c) throws Fail {
        JsonObject client = MerchantApi.find(array("transitClients"), "clientId", c.param("client_id"));
        if (client == null || !String.valueOf(c.param("client_secret")).equals(MerchantApi.str(client, "clientSecret"))) {
            throw new Fail("invalid_client", "Bad client credentials");
        }
        String grant = String.valueOf(c.param("grant_type"));
        if (grant.equals("password")) {
            if (!String.valueOf(c.param("username")).equals(MerchantApi.str(client, "username"))
                    || !String.valueOf(c.param("password")).equals(MerchantApi.str(client, "password"))) {
                throw new Fail("invalid_grant", "Bad credentials");
            }
        } else if (grant.equals("refresh_token")) {
            JsonObject old = null;
            for (JsonObject t : tokens) {
                if (t.get("refresh_token").getAsString().equals(c.param("refresh_token"))) old = t;
            }
            if (old == null) throw new Fail("invalid_grant", "Invalid refresh token: " + c.param("refresh_token"));
            tokens.remove(old);
        } else {
            throw new Fail("unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        JsonObject t = new JsonObject();
        t.addProperty("access_token", UUID.randomUUID().toString());
        t.addProperty("token_type", "bearer");
        t.addProperty("refresh_token", UUID.randomUUID().toString());
        t.addProperty("expires_in", client.has("expiresIn") ? client.get("expiresIn").getAsLong() : 7200);
        t.addProperty("scope", "read");
        JsonObject kept = t.deepCopy();
        kept.addProperty("issued", System.currentTimeMillis());
        tokens.add(kept);
        return t;
    }

    /** Refuses a call without a live access token of this server. */
    private void authorised(Call c) throws Fail {
        String access = c.param("access_token");
        for (JsonObject t : tokens) {
            if (t.get("access_token").getAsString().equals(access)) {
                long end = t.get("issued").getAsLong() + t.get("expires_in").getAsLong() * 1000L;
                if (System.currentTimeMillis() >= end) throw new Fail("invalid_token", "Access token expired: " + access);
                return;
            }
        }
        throw new Fail("invalid_token", "Invalid access token: " + access);
    }

    //------------------------------------------------------------------ api

    /** api/getIpList/{Base64 compId}: the base URL of the server serving the company. */
    private Object ipList(Call c) throws Fail {
        authorised(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", c.baseUrl() + "/" + serverOf(decoded(c, 0)));
        return answer;
    }

    /** api/isDistribution/{Base64 custId}: whether the customer gets deliveries and box recovery. */
    private Object distribution(Call c) throws Fail {
        JsonObject customer = customer(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("isDis", customer.has("isDis") && customer.get("isDis").getAsBoolean());
        answer.addProperty("isRecycle", customer.has("isRecycle") && customer.get("isRecycle").getAsBoolean());
        return answer;
    }

    /** A page of the customer's records of one kind. */
    private Object records(Call c, String kind) throws Fail {
        JsonObject customer = customer(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("custId", MerchantApi.str(customer, "custId"));
        answer.add(kind, customer.has(kind) ? customer.get(kind).deepCopy() : new JsonArray());
        return answer;
    }

    /** api/sweepDetailsInfo/{Base64 custId}/{Base64 box key}: the scanned box, if it was delivered to the customer. */
    private Object box(Call c) throws Fail {
        JsonObject customer = customer(c);
        JsonObject box = MerchantApi.find(array("transitBoxes"), "key", decoded(c, 1));
        if (box == null || !MerchantApi.str(customer, "custId").equals(MerchantApi.str(box, "custId"))) {
            throw new Fail("not_found", "未查询到该中转箱");
        }
        return box.deepCopy();
    }

    //------------------------------------------------------------------ helpers

    /** The customer named by the first path value, served by this server; the call must be authorised. */
    private JsonObject customer(Call c) throws Fail {
        authorised(c);
        String custId = decoded(c, 0);
        JsonObject customer = MerchantApi.find(array("transitCustomers"), "custId", custId);
        JsonObject shop = MerchantApi.find(array("shops"), "custId", custId);
        if (customer == null || shop == null || !base.equals(serverOf(MerchantApi.str(shop, "compId")))) {
            throw new Fail("not_found", "该客户不在本服务器: " + custId);
        }
        return customer;
    }

    /** The path of the server serving the company; the first server when none names it. */
    private String serverOf(String compId) {
        JsonArray servers = array("transitServers");
        for (JsonElement e : servers) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("compIds") && MerchantApi.contains(s.getAsJsonArray("compIds"), compId)) return MerchantApi.str(s, "path");
        }
        return MerchantApi.str(servers.get(0).getAsJsonObject(), "path");
    }

    /** The index-th path value after the route's own path, Base64-decoded. */
    private String decoded(Call c, int index) throws Fail {
        // path: <base>api/<name>/<value 0>/<value 1>
        String[] parts = c.path.substring(base.length()).split("/");
        if (parts.length <= index + 2) throw new Fail("not_found", "缺少参数");
        try {
            String v = URLDecoder.decode(parts[index + 2], "UTF-8");
            return new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("not_found", "参数格式错误");
        }
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
