// Stand-in for the app's backend: the tobacco self-help group (members, roles, groups, agreements, activities and records, policies, violation reports).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "groupRoles" (role code and name), "groups" (code, name, the town liaisons'
 * memberIds), "groupMembers" (a member's group, place in it, role codes, the chosen "role" once
 * chosen, the agreements agreed to), "groupViews" (the functions, each limited to "roles" when
 * given), "groupAgreements" (those with "accept" must be agreed to before entering),
 * "groupActivities" (type "0" activity, "1" activity record, "2" check record; status "01" waiting
 * for review, "00" published, "-1" rejected), "groupPolicies" (type "policy" or "marketing",
 * "force" for the notices shown on entering) and "groupReports" (violation reports). Help
 * requests are served by GroupHelpApi; photo and voice uploads by FileApi.
 */
class GroupApi {

    static final String MANAGER = "groups/manager/";
    static final String ACTIVITY = "groups/activity/";
    static final String LAW = "groups/law/";

    private final StandInServer server;

    private GroupApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        GroupApi a = new GroupApi(s);
        s.api("GET", MANAGER + "member/agreements", a::pendingAgreements);
        s.api("POST", MANAGER + "member/agreements", a::agree);
        s.api("GET", MANAGER + "member", c -> a.member(c, true));
        s.api("GET", MANAGER + "member/role", c -> a.member(c, false));
        s.api("POST", MANAGER + "member/choose", a::choose);
        s.api("GET", MANAGER + "groups", a::groups);
        s.api("GET", MANAGER + "agreement/query/all/by/member", a::allAgreements);

        s.api("GET", ACTIVITY + "query/list/wait", c -> a.activities(c, "wait"));
        s.api("GET", ACTIVITY + "query/list/published", c -> a.activities(c, "published"));
        s.api("GET", ACTIVITY + "query/list/reported", c -> a.activities(c, "reported"));
        s.api("GET", ACTIVITY + "query/one", a::activity);
        s.api("POST", ACTIVITY + "create/report", a::report);
        s.api("POST", ACTIVITY + "modify/review", a::review);
        s.api("POST", ACTIVITY + "modify/cancle", a::cancelActivity);

        s.api("GET", LAW + "forces", a::forces);
        s.api("GET", LAW + "list", a::policies);
        s.api("POST", LAW + "illegal", a::illegal);

        GroupHelpApi.register(s, a);
    }

    //------------------------------------------------------------------ members and agreements

    /** The agreements the member must still agree to. */
    private Object pendingAgreements(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memberId", "会员编号不能为空"));
        JsonArray list = new JsonArray();
        for (JsonElement e : array("groupAgreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("accept") && a.get("accept").getAsBoolean() && !agreed(member).contains(a.get("code"))) {
                list.add(agreement(a));
            }
        }
        return list;
    }

    /** The member agrees to every agreement still pending. */
    private Object agree(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memberId", "会员编号不能为空"));
        for (JsonElement e : array("groupAgreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("accept") && a.get("accept").getAsBoolean() && !agreed(member).contains(a.get("code"))) {
                agreed(member).add(a.get("code"));
            }
        }
        return null;
    }

    /** Every agreement and convention of the group, as the member reads them. */
    private Object allAgreements(Call c) throws Fail {
        groupMember(need(c, "memberId", "会员编号不能为空"));
        JsonArray list = new JsonArray();
        for (JsonElement e : array("groupAgreements")) list.add(agreement(e.getAsJsonObject()));
        return list;
    }

    /**
     * The member, its roles and the functions its roles (the chosen one, else all) may use; with
     * inForce the roles named are those in force (the chosen one), else all it may choose from.
     */
    private Object member(Call c, boolean inForce) throws Fail {
        JsonObject member = groupMember(need(c, "memberId", "会员编号不能为空"));
        for (JsonElement e : array("groupAgreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("accept") && a.get("accept").getAsBoolean() && !agreed(member).contains(a.get("code"))) {
                throw new Fail("1001-0102", "请先同意小组协议");
            }
        }
        return memberAnswer(member, inForce);
    }

    /** The member takes one of its roles; the functions follow that role from now on. */
    private Object choose(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memberId", "会员编号不能为空"));
        String role = need(c, "role", "请选择角色");
        if (!member.getAsJsonArray("roles").contains(new JsonPrimitive(role))) throw new Fail("1001-0103", "您没有该角色");
        member.addProperty("role", role);
        return memberAnswer(member, true);
    }

    /**
     * A liaison's or county leader's groups as a list (a county leader has them all); anyone
     * else's own group as one object. Each with its members.
     */
    private Object groups(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memberId", "会员编号不能为空"));
        if (manages(member)) {
            JsonArray list = new JsonArray();
            for (String code : managedGroups(member)) list.add(group(code));
            return list;
        }
        return group(MerchantApi.str(member, "groupCode"));
    }

    private JsonObject memberAnswer(JsonObject member, boolean inForce) {
        JsonObject answer = new JsonObject();
        answer.addProperty("memberId", MerchantApi.str(member, "memberId"));
        JsonObject detail = detail(member);
        if (inForce) {
            JsonArray kept = new JsonArray();
            for (JsonElement r : detail.getAsJsonArray("roles")) if (roles(member).contains(MerchantApi.str(r.getAsJsonObject(), "code"))) kept.add(r);
            detail.add("roles", kept);
        }
        answer.add("member", detail);
        answer.add("views", views(array("groupViews"), roles(member)));
        return answer;
    }

    /** The views the roles may see; a branch whose children are all hidden is hidden too. */
    private static JsonArray views(JsonArray all, Set<String> roles) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("roles") && !anyOf(v.getAsJsonArray("roles"), roles)) continue;
            JsonObject copy = MerchantApi.copyWithout(v, "roles");
            if (v.has("children")) {
                JsonArray children = views(v.getAsJsonArray("children"), roles);
                if (children.size() == 0) continue;
                copy.add("children", children);
            }
            list.add(copy);
        }
        return list;
    }

    /** A member as MemberDetail: name, phone, address, place in the group, roles with names. */
    JsonObject detail(JsonObject member) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"memberId", "realName", "cell", "address", "groupRole"}) {
            d.addProperty(f, MerchantApi.str(member, f));
        }
        JsonArray roles = new JsonArray();
        for (JsonElement r : member.getAsJsonArray("roles")) {
            JsonObject role = MerchantApi.find(array("groupRoles"), "code", r.getAsString());
            if (role != null) roles.add(role.deepCopy());
        }
        d.add("roles", roles);
        return d;
    }

    private JsonObject group(String code) throws Fail {
        JsonObject g = MerchantApi.find(array("groups"), "code", code);
        if (g == null) throw new Fail("1001-0104", "小组不存在");
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("name", MerchantApi.str(g, "name"));
        JsonArray members = new JsonArray();
        for (JsonElement e : array("groupMembers")) {
            if (code.equals(MerchantApi.str(e.getAsJsonObject(), "groupCode"))) members.add(detail(e.getAsJsonObject()));
        }
        out.add("members", members);
        return out;
    }

    private JsonObject agreement(JsonObject a) {
        JsonObject out = new JsonObject();
        out.addProperty("name", MerchantApi.str(a, "name"));
        out.addProperty("title", MerchantApi.str(a, "title"));
        out.addProperty("linkUrl", absolute(MerchantApi.str(a, "linkUrl")));
        return out;
    }

    //------------------------------------------------------------------ activities and records

    /**
     * One page of activities of a type: "wait" those waiting in the groups the member manages,
     * "published" those published in the member's groups (pinned first), "reported" the member's
     * own in any state.
     */
    private Object activities(Call c, String list) throws Fail {
        JsonObject member = groupMember(need(c, "memId", "会员编号不能为空"));
        String type = need(c, "type", "类型不能为空");
        String memberId = MerchantApi.str(member, "memberId");
        Set<String> groups = "wait".equals(list) ? managedGroups(member) : visibleGroups(member);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("groupActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (!type.equals(MerchantApi.str(a, "type"))) continue;
            String status = MerchantApi.str(a, "status");
            boolean take = "reported".equals(list) ? memberId.equals(MerchantApi.str(a, "memId"))
                    : ("wait".equals(list) ? "01" : "00").equals(status) && inGroups(a, groups);
            if (take) rows.add(a);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject a) -> MerchantApi.str(a, "code")).reversed();
        rows.sort("published".equals(list) ? Comparator.comparing((JsonObject a) -> -a.get("sort").getAsInt()).thenComparing(newest) : newest);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"code", "name", "startTime", "endTime", "status"}) row.addProperty(f, MerchantApi.str(a, f));
            row.addProperty("statusName", statusName(MerchantApi.str(a, "status")));
            row.addProperty("sort", a.get("sort").getAsInt());
            row.addProperty("isTop", "00".equals(MerchantApi.str(a, "status")) && a.get("sort").getAsInt() > 0);
            out.add(row);
        }
        return page(out, c.param("pageNumber"), c.param("pageSize"));
    }

    private Object activity(Call c) throws Fail {
        JsonObject a = activityByCode(need(c, "code", "活动编号不能为空"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"code", "name", "startTime", "endTime", "content", "memId"}) d.addProperty(f, MerchantApi.str(a, f));
        d.addProperty("sort", a.get("sort").getAsInt());
        d.add("actGroups", a.getAsJsonArray("groups").deepCopy());
        JsonArray images = new JsonArray();
        for (JsonElement i : a.getAsJsonArray("imgUrl")) images.add(absolute(i.getAsString()));
        d.add("imgUrl", images);
        return d;
    }

    /**
     * A new activity (waits for review) or record (published at once), for groups the member
     * belongs to or manages. Only a member with a role above "common" may report.
     */
    private Object report(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memId", "会员编号不能为空"));
        JsonObject body = c.json == null || !c.json.has("activity") || !c.json.get("activity").isJsonObject() ? null : c.json.getAsJsonObject("activity");
        if (body == null) throw new Fail("1001-0201", "活动内容不能为空");
        String type = MerchantApi.str(body, "type");
        if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) throw new Fail("1001-0202", "活动类型不正确");
        Set<String> roles = new LinkedHashSet<>();
        for (JsonElement r : member.getAsJsonArray("roles")) roles.add(r.getAsString());
        roles.remove("common");
        if (roles.isEmpty()) throw new Fail("1001-0203", "组员不能发起活动或添加记录");
        for (String f : new String[]{"name", "content", "startTime", "endTime"}) {
            String v = MerchantApi.str(body, f);
            if (v == null || v.trim().isEmpty()) throw new Fail("1001-0204", "活动名称、内容和时间不能为空");
        }
        JsonArray groups = c.json.has("groups") && c.json.get("groups").isJsonArray() ? c.json.getAsJsonArray("groups") : new JsonArray();
        if (groups.size() == 0) throw new Fail("1001-0205", "请选择参与活动的小组");
        Set<String> mine = visibleGroups(member);
        JsonArray chosen = new JsonArray();
        for (JsonElement g : groups) {
            String code = MerchantApi.str(g.getAsJsonObject(), "groupCode");
            JsonObject group = MerchantApi.find(array("groups"), "code", code);
            if (group == null || !mine.contains(code)) throw new Fail("1001-0206", "不能为其他小组发起活动");
            JsonObject row = new JsonObject();
            row.addProperty("groupCode", code);
            row.addProperty("groupName", MerchantApi.str(group, "name"));
            chosen.add(row);
        }
        JsonObject a = new JsonObject();
        a.addProperty("code", nextCode("groupActivities", "A"));
        a.addProperty("type", type);
        a.addProperty("status", "0".equals(type) ? "01" : "00");
        for (String f : new String[]{"name", "startTime", "endTime", "content"}) a.addProperty(f, MerchantApi.str(body, f).trim());
        a.addProperty("memId", MerchantApi.str(member, "memberId"));
        a.addProperty("sort", Math.max(0, Math.min(3, body.has("sort") ? body.get("sort").getAsInt() : 0)));
        a.add("groups", chosen);
        a.add("imgUrl", c.json.has("imgUrl") && c.json.get("imgUrl").isJsonArray() ? c.json.getAsJsonArray("imgUrl").deepCopy() : new JsonArray());
        array("groupActivities").add(a);
        return null;
    }

    /**
     * A liaison or county leader over one of its groups reviews a waiting activity once: "01"
     * publishes it at the given pin level, "02" rejects it.
     */
    private Object review(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "memId", "会员编号不能为空"));
        JsonObject a = activityByCode(need(c, "code", "活动编号不能为空"));
        if (!"01".equals(MerchantApi.str(a, "status"))) throw new Fail("1001-0207", "该活动已审核");
        if (!inGroups(a, managedGroups(member))) throw new Fail("1001-0208", "无权审核该活动");
        String result = need(c, "result", "审核结果不能为空");
        if ("01".equals(result)) {
            a.addProperty("status", "00");
            a.addProperty("sort", Math.max(0, Math.min(3, MerchantApi.toInt(String.valueOf(c.param("sort"))))));
        } else if ("02".equals(result)) {
            a.addProperty("status", "-1");
        } else {
            throw new Fail("1001-0209", "审核结果不正确");
        }
        a.addProperty("remark", c.param("remark"));
        a.addProperty("reviewer", MerchantApi.str(member, "memberId"));
        return null;
    }

    /** Its submitter deletes an activity or record. */
    private Object cancelActivity(Call c) throws Fail {
        String memberId = need(c, "memId", "会员编号不能为空");
        JsonObject a = activityByCode(need(c, "activityCode", "活动编号不能为空"));
        if (!memberId.equals(MerchantApi.str(a, "memId"))) throw new Fail("1001-0210", "只能删除自己发起的活动");
        array("groupActivities").remove(a);
        return null;
    }

    //------------------------------------------------------------------ policies and reports

    /** The notices every member must read on entering (force=true), of a type or all. */
    private Object forces(Call c) throws Fail {
        groupMember(need(c, "memberId", "会员编号不能为空"));
        boolean force = !"false".equals(c.param("force"));
        String type = c.param("type");
        JsonArray list = new JsonArray();
        for (JsonObject p : policyRows(type)) {
            if (!force || p.get("force").getAsBoolean()) list.add(policy(p));
        }
        return list;
    }

    /** One page of policies of a type ("policy" or "marketing"), pinned first, newest first. */
    private Object policies(Call c) throws Fail {
        groupMember(need(c, "memberId", "会员编号不能为空"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : policyRows(need(c, "type", "类型不能为空"))) rows.add(policy(p));
        return page(rows, c.param("pageNumber"), c.param("pageSize"));
    }

    private List<JsonObject> policyRows(String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("groupPolicies")) {
            JsonObject p = e.getAsJsonObject();
            if (type == null || type.isEmpty() || type.equals(MerchantApi.str(p, "type"))) rows.add(p);
        }
        rows.sort(Comparator.comparing((JsonObject p) -> -p.get("sort").getAsInt())
                .thenComparing((JsonObject p) -> -Long.parseLong(MerchantApi.str(p, "createTime"))));
        return rows;
    }

    private JsonObject policy(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"code", "title", "createName", "createTime"}) out.addProperty(f, MerchantApi.str(p, f));
        out.addProperty("banner", absolute(MerchantApi.str(p, "banner")));
        out.addProperty("isTop", p.get("sort").getAsInt() > 0);
        JsonArray pictures = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("articlePictures")) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", absolute(MerchantApi.str(e.getAsJsonObject(), "url")));
            pictures.add(pic);
        }
        out.add("articlePictures", pictures);
        return out;
    }

    /** A member reports a shop: law ("law") or convention ("convention") breach, with text or attachments. */
    private Object illegal(Call c) throws Fail {
        JsonObject member = groupMember(need(c, "submitMId", "会员编号不能为空"));
        String type = need(c, "type", "请选择举报类型");
        if (!"law".equals(type) && !"convention".equals(type)) throw new Fail("1001-0301", "举报类型不正确");
        String shop = need(c, "shopName", "请输入被举报店铺名称");
        String address = need(c, "address", "请输入被举报店铺地址");
        JsonArray append = c.json != null && c.json.has("append") && c.json.get("append").isJsonArray() ? c.json.getAsJsonArray("append") : new JsonArray();
        String content = c.param("content");
        if ((content == null || content.trim().isEmpty()) && append.size() == 0) throw new Fail("1001-0302", "请描述举报内容");
        JsonObject r = new JsonObject();
        r.addProperty("code", nextCode("groupReports", "V"));
        r.addProperty("submitMId", MerchantApi.str(member, "memberId"));
        r.addProperty("type", type);
        r.addProperty("shopName", shop);
        r.addProperty("address", address);
        r.addProperty("content", content == null ? "" : content.trim());
        r.add("append", append.deepCopy());
        r.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        array("groupReports").add(r);
        return null;
    }

    //------------------------------------------------------------------ helpers (GroupHelpApi uses them too)

    JsonObject groupMember(String memberId) throws Fail {
        JsonObject member = MerchantApi.find(array("groupMembers"), "memberId", memberId);
        if (member == null) throw new Fail("1001-0101", "您不是自律互助小组成员");
        return member;
    }

    /** The roles in force: the chosen one, else all the member has. */
    static Set<String> roles(JsonObject member) {
        Set<String> roles = new LinkedHashSet<>();
        String chosen = MerchantApi.str(member, "role");
        if (chosen != null) {
            roles.add(chosen);
        } else {
            for (JsonElement r : member.getAsJsonArray("roles")) roles.add(r.getAsString());
        }
        return roles;
    }

    static boolean manages(JsonObject member) {
        JsonArray roles = member.getAsJsonArray("roles");
        return roles.contains(new JsonPrimitive("town_liaison")) || roles.contains(new JsonPrimitive("county_group_leader"));
    }

    /** The groups a liaison looks after (a county leader: all); none for other members. */
    Set<String> managedGroups(JsonObject member) {
        Set<String> codes = new LinkedHashSet<>();
        boolean county = member.getAsJsonArray("roles").contains(new JsonPrimitive("county_group_leader"));
        boolean town = member.getAsJsonArray("roles").contains(new JsonPrimitive("town_liaison"));
        for (JsonElement e : array("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (county || town && g.has("liaisons") && g.getAsJsonArray("liaisons").contains(new JsonPrimitive(MerchantApi.str(member, "memberId")))) {
                codes.add(MerchantApi.str(g, "code"));
            }
        }
        return codes;
    }

    /** The member's own group and those it looks after. */
    Set<String> visibleGroups(JsonObject member) {
        Set<String> codes = new LinkedHashSet<>();
        if (MerchantApi.str(member, "groupCode") != null) codes.add(MerchantApi.str(member, "groupCode"));
        codes.addAll(managedGroups(member));
        return codes;
    }

    private static boolean inGroups(JsonObject activity, Set<String> groups) {
        for (JsonElement g : activity.getAsJsonArray("groups")) {
            if (groups.contains(MerchantApi.str(g.getAsJsonObject(), "groupCode"))) return true;
        }
        return false;
    }

    private static boolean anyOf(JsonArray codes, Set<String> roles) {
        for (JsonElement r : codes) if (roles.contains(r.getAsString())) return true;
        return false;
    }

    private static String statusName(String status) {
        return "00".equals(status) ? "已发布" : "01".equals(status) ? "待审核" : "-1".equals(status) ? "未通过" : "未知";
    }

    private JsonObject activityByCode(String code) throws Fail {
        JsonObject a = MerchantApi.find(array("groupActivities"), "code", code);
        if (a == null) throw new Fail("1001-0211", "活动不存在");
        return a;
    }

    private static JsonArray agreed(JsonObject member) {
        if (!member.has("agreed")) member.add("agreed", new JsonArray());
        return member.getAsJsonArray("agreed");
    }

    /** The next code after the highest of the list's: prefix plus four digits. */
    String nextCode(String list, String prefix) {
        int max = 0;
        for (JsonElement e : array(list)) max = Math.max(max, MerchantApi.toInt(MerchantApi.str(e.getAsJsonObject(), "code").substring(prefix.length())));
        return String.format("%s%04d", prefix, max + 1);
    }

    /** ListDate: the page's rows, the total and the page number (pages of pageSize, 10 by default). */
    static Object page(List<JsonObject> rows, String pageNumber, String pageSize) {
        int size = Math.max(1, pageSize == null ? 10 : MerchantApi.toInt(pageSize));
        int number = Math.max(1, MerchantApi.toInt(String.valueOf(pageNumber)));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < rows.size() && i < number * size; i++) page.add(rows.get(i));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pageNumber", number);
        answer.put("total", rows.size());
        answer.put("rows", page);
        return answer;
    }

    /** A path in the data file made into an address on this server. */
    String absolute(String path) {
        if (path == null || path.startsWith("http")) return path;
        return server.url() + "/" + path.replaceFirst("^/+", "");
    }

    static String need(Call c, String name, String msg) throws Fail {
        String v = c.param(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("1001-0005", msg);
        return v.trim();
    }

    JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
