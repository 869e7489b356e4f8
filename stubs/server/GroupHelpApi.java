// Stand-in for the app's backend: the tobacco self-help group's help requests (ask, review, report up, support, delete).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file key "groupHelps": a request's submitter, group, status ("01" waiting for its group's
 * leader or deputy, "02" reported up to the liaisons, "00" published, "-1" rejected), pin level
 * "sort", visibility ("group": its group only, "county": everyone), attachments and the members
 * who support it ("likes").
 */
class GroupHelpApi {

    static final String HELP = "groups/help/";

    private final GroupApi group;

    private GroupHelpApi(GroupApi group) {
        this.group = group;
    }

    static void register(StandInServer s, GroupApi group) {
        GroupHelpApi h = new GroupHelpApi(group);
        s.api("GET", HELP + "messages", h::published);
        s.api("GET", HELP + "messages/no", h::waiting);
        s.api("GET", HELP + "mine", h::mine);
        s.api("POST", HELP + "message", h::ask);
        s.api("POST", HELP + "check", h::check);
        s.api("POST", HELP + "reported", h::reportUp);
        s.api("GET", HELP + "comment", h::support);
        s.api("POST", HELP + "comment", h::addSupport);
        s.api("POST", HELP + "modify/cancle", h::cancel);
    }

    /** One page of the published requests the member may see, pinned first, newest first. */
    private Object published(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "memberId", "会员编号不能为空"));
        Set<String> groups = group.visibleGroups(member);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : newest()) {
            if ("00".equals(MerchantApi.str(h, "status"))
                    && ("county".equals(MerchantApi.str(h, "visibility")) || groups.contains(MerchantApi.str(h, "groupCode")))) {
                rows.add(h);
            }
        }
        rows.sort(Comparator.comparing((JsonObject h) -> -h.get("sort").getAsInt()));
        return GroupApi.page(answers(rows), c.param("pageNumber"), c.param("pageSize"));
    }

    /** The requests the member may review now: its group's new ones (leader, deputy), those reported up (liaison). */
    private Object waiting(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "memberId", "会员编号不能为空"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : newest()) {
            if (mayReview(member, h)) rows.add(h);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : answers(rows)) list.add(row);
        return list;
    }

    /** One page of the member's own requests in any state. */
    private Object mine(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "memberId", "会员编号不能为空"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : newest()) {
            if (MerchantApi.str(member, "memberId").equals(MerchantApi.str(h, "submitMId"))) rows.add(h);
        }
        return GroupApi.page(answers(rows), c.param("pageNumber"), c.param("pageSize"));
    }

    /** A new request, seen by its group once its leader or deputy passes it. */
    private Object ask(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "submitMId", "会员编号不能为空"));
        String title = GroupApi.need(c, "title", "请输入求助标题");
        String content = GroupApi.need(c, "content", "请输入求助内容");
        JsonArray appends = new JsonArray();
        if (c.json != null && c.json.has("append") && c.json.get("append").isJsonArray()) {
            for (JsonElement e : c.json.getAsJsonArray("append")) {
                String type = MerchantApi.str(e.getAsJsonObject(), "type");
                if (!"img".equals(type) && !"mp3".equals(type)) throw new Fail("1001-0501", "附件类型不正确");
                appends.add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("code", group.nextCode("groupHelps", "H"));
        h.addProperty("title", title);
        h.addProperty("content", content);
        h.addProperty("submitMId", MerchantApi.str(member, "memberId"));
        h.addProperty("groupCode", MerchantApi.str(member, "groupCode"));
        h.addProperty("status", "01");
        h.addProperty("sort", 0);
        h.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        h.addProperty("visibility", "group");
        h.addProperty("visibilityName", "本小组");
        h.add("appends", appends);
        h.add("likes", new JsonArray());
        group.array("groupHelps").add(h);
        return null;
    }

    /** A reviewer's verdict on a waiting request: "00" publishes it at pin level "sort", "01" rejects it. */
    private Object check(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "auditMId", "会员编号不能为空"));
        JsonObject h = help(GroupApi.need(c, "msgCode", "求助编号不能为空"));
        if (!mayReview(member, h)) throw new Fail("1001-0502", "无权审核该求助或已审核");
        String status = GroupApi.need(c, "status", "审核结果不能为空");
        if ("00".equals(status)) {
            h.addProperty("status", "00");
            h.addProperty("sort", Math.max(0, Math.min(3, MerchantApi.toInt(String.valueOf(c.param("sort"))))));
        } else if ("01".equals(status)) {
            h.addProperty("status", "-1");
        } else {
            throw new Fail("1001-0503", "审核结果不正确");
        }
        h.addProperty("auditMId", MerchantApi.str(member, "memberId"));
        h.addProperty("remark", c.param("remark"));
        return null;
    }

    /** The group's leader or deputy reports a new request up to the liaisons: seen county-wide once passed. */
    private Object reportUp(Call c) throws Fail {
        JsonObject member = group.groupMember(GroupApi.need(c, "auditMId", "会员编号不能为空"));
        JsonObject h = help(GroupApi.need(c, "msgCode", "求助编号不能为空"));
        if (!"01".equals(MerchantApi.str(h, "status")) || !mayReview(member, h)) throw new Fail("1001-0502", "无权审核该求助或已审核");
        h.addProperty("status", "02");
        h.addProperty("visibility", "county");
        h.addProperty("visibilityName", "全县");
        h.addProperty("reportMId", MerchantApi.str(member, "memberId"));
        return null;
    }

    /** How many support a request and whether the member does. */
    private Object support(Call c) throws Fail {
        JsonObject h = help(GroupApi.need(c, "msgCode", "求助编号不能为空"));
        String memberId = GroupApi.need(c, "memberId", "会员编号不能为空");
        JsonObject out = new JsonObject();
        out.addProperty("like", String.valueOf(likes(h).size()));
        out.addProperty("isLiked", likes(h).contains(new JsonPrimitive(memberId)));
        return out;
    }

    /** The member supports a published request, once. */
    private Object addSupport(Call c) throws Fail {
        JsonObject h = help(GroupApi.need(c, "msgCode", "求助编号不能为空"));
        JsonObject member = group.groupMember(GroupApi.need(c, "memberId", "会员编号不能为空"));
        if (!"00".equals(MerchantApi.str(h, "status"))) throw new Fail("1001-0504", "该求助未发布");
        JsonPrimitive id = new JsonPrimitive(MerchantApi.str(member, "memberId"));
        if (likes(h).contains(id)) throw new Fail("1001-0505", "您已支持过该求助");
        likes(h).add(id);
        return null;
    }

    /** Its submitter deletes a request. */
    private Object cancel(Call c) throws Fail {
        String memberId = GroupApi.need(c, "memId", "会员编号不能为空");
        JsonObject h = help(GroupApi.need(c, "msgCode", "求助编号不能为空"));
        if (!memberId.equals(MerchantApi.str(h, "submitMId"))) throw new Fail("1001-0506", "只能删除自己的求助");
        group.array("groupHelps").remove(h);
        return null;
    }

    //------------------------------------------------------------------ helpers

    /** "01": the leader or deputy of its group; "02": a liaison over its group. */
    private boolean mayReview(JsonObject member, JsonObject h) {
        String status = MerchantApi.str(h, "status");
        String groupCode = MerchantApi.str(h, "groupCode");
        if ("01".equals(status)) {
            String place = MerchantApi.str(member, "groupRole");
            return groupCode.equals(MerchantApi.str(member, "groupCode")) && ("leader".equals(place) || "deputy".equals(place));
        }
        return "02".equals(status) && group.managedGroups(member).contains(groupCode);
    }

    private List<JsonObject> newest() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : group.array("groupHelps")) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparing((JsonObject h) -> -Long.parseLong(MerchantApi.str(h, "createTime"))));
        return rows;
    }

    private List<JsonObject> answers(List<JsonObject> helps) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : helps) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"code", "title", "content", "status", "createTime", "visibility", "visibilityName"}) {
                row.addProperty(f, MerchantApi.str(h, f));
            }
            JsonObject submitter = MerchantApi.find(group.array("groupMembers"), "memberId", MerchantApi.str(h, "submitMId"));
            row.addProperty("submitName", submitter == null ? null : MerchantApi.str(submitter, "realName"));
            row.addProperty("isTop", "00".equals(MerchantApi.str(h, "status")) && h.get("sort").getAsInt() > 0);
            JsonArray appends = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("appends")) {
                JsonObject a = new JsonObject();
                a.addProperty("type", MerchantApi.str(e.getAsJsonObject(), "type"));
                a.addProperty("appendUrl", group.absolute(MerchantApi.str(e.getAsJsonObject(), "appendUrl")));
                appends.add(a);
            }
            row.add("appends", appends);
            out.add(row);
        }
        return out;
    }

    private JsonObject help(String code) throws Fail {
        JsonObject h = MerchantApi.find(group.array("groupHelps"), "code", code);
        if (h == null) throw new Fail("1001-0507", "求助不存在");
        return h;
    }

    private static JsonArray likes(JsonObject h) {
        if (!h.has("likes")) h.add("likes", new JsonArray());
        return h.getAsJsonArray("likes");
    }
}
