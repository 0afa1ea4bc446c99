// Stand-in for the app server's controllers: every endpoint the app calls (its Retrofit ApiService, the RoboSpice paths of res/values/api_paths.xml, the Zendesk stand-in's support requests).
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import stubserver.ApiServer.Call;
import stubserver.ApiServer.HttpError;
import stubserver.ApiServer.Reply;
import stubserver.ApiServer.Route;

/**
 * Answers come from the store; writes change it. Ids in paths are numbers. Lists page with a
 * 1-based page and a page size (all rows when the size is missing or not a number). A route that
 * needs a user answers 401 unless user-email and user-token name a token issued by sign-in or
 * token refresh for that email.
 */
class Routes {

    private static final String DEAL_FILTER = "activity_report_filter[";

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Routes(Store store) {
        this.store = store;

        // Before sign-in
        route("POST", "/users/sign_in", false, this::signIn);
        route("GET", "/authc/sso/domains", false, (c, m) -> Reply.json(store.setting("sso_domains")));
        route("GET", "/authc/sso/login", false, this::browserSignIn);
        route("GET", "/users/auth/google_oauth2", false, this::browserSignIn);
        route("GET", "/api/v1mobile/app_versions", false, (c, m) -> Reply.json(store.setting("app_versions")));
        route("GET", "/media/([^/]+)", false, this::media);
        route("GET", "/videos/([^/]+)", false, this::video);

        // Session
        route("POST", "/api/v2mobile/auth_tokens", true, this::refreshToken);
        route("PUT", "/api/v1mobile/mobile_device", true, this::mobileDevice);
        route("GET", "/api/v1mobile/mobile_notification_settings", true, this::notificationSettings);
        route("PUT", "/api/v1mobile/mobile_notification_settings", true, this::updateNotificationSettings);

        // Deals
        route("GET", "/api/v1mobile/users/activity_logs", true, this::dealList);
        route("GET", "/api/v2mobile/deals", true, this::dealList);
        route("POST", "/api/v2mobile/deals", true, this::createDeal);
        route("GET", "/api/v2mobile/deals/status_counts", true, this::statusCounts);
        route("POST", "/api/v2mobile/deals/(\\d+)", true, this::updateDeal);
        route("PUT", "/api/v2mobile/deals/(\\d+)", true, this::updateDeal);
        route("POST", "/api/v2mobile/stages/(\\d+)/next", true, this::addStage);
        route("GET", "/api/v2mobile/stages", true, this::stageList);
        route("POST", "/api/v2mobile/comments", true, this::addComment);
        route("POST", "/api/v2mobile/deals/(\\d+)/deal_terms", true, this::addDealTerm);
        route("POST", "/api/v2mobile/deals/(\\d+)/deal_terms/calculate_ner", true, this::calculateNer);
        route("GET", "/api/v2mobile/documents/(\\d+)/file", true, this::documentFile);

        // Portfolio
        route("GET", "/api/v2mobile/property_sets", true, this::propertySets);
        route("GET", "/api/v2mobile/properties", true, this::properties);
        route("GET", "/api/v2mobile/properties/(\\d+)/metrics", true, this::metrics);
        route("GET", "/api/v2mobile/deals/(\\d+)/leasing_team", true, this::leasingTeam);
        route("GET", "/api/v3mobile/floors", true, this::floors);
        route("GET", "/api/v3mobile/spaces/(\\d+)", true, this::space);
        route("GET", "/api/v2mobile/spaces", true, this::spaces);
        route("POST", "/api/v2mobile/spaces/share", true, this::shareSpaces);

        // Contacts, brokers, tenants, search
        route("GET", "/api/v2mobile/contacts", true, this::brokerList);
        route("POST", "/api/v2mobile/contacts", true, this::addBroker);
        route("GET", "/api/v2mobile/brokers/search", true, this::brokerSearch);
        route("GET", "/api/v3mobile/contacts_search", true, this::contactSearch);
        route("GET", "/api/v2mobile/global_search", true, this::globalSearch);
        route("GET", "/api/v2mobile/public_tenants", true, this::publicTenants);
        route("GET", "/api/v2mobile/tenant_industries", true, this::tenantIndustries);

        // Pulse
        route("GET", "/api/v2mobile/pulses", true, this::pulses);
        route("GET", "/api/v2mobile/pulses/unread_count", true, this::unreadCount);
        route("PUT", "/api/v2mobile/pulses/mark_all_as_read", true, this::markAllAsRead);

        // Support desk (the Zendesk stand-in), authorized by its own bearer header
        route("POST", "/api/mobile/requests\\.json", false, this::createSupportRequest);
        route("POST", "/api/mobile/uploads\\.json", false, this::upload);
    }

    private void route(String method, String path, boolean signedIn, ApiServer.Handler handler) {
        routes.add(new Route(method, path, signedIn, handler));
    }

    Reply dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher match = route.path.matcher(call.path);
            if (!match.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            if (route.signedIn) {
                call.user = authenticate(call);
            }
            return route.handler.handle(call, match);
        }
        return pathKnown ? Reply.error(405, call.method + " is not allowed on " + call.path)
                : Reply.error(404, "No endpoint " + call.method + " " + call.path);
    }

    private ObjectNode authenticate(Call call) {
        String email = call.header(ApiServer.EMAIL_HEADER);
        String token = call.header(ApiServer.TOKEN_HEADER);
        if (email == null || token == null) {
            throw new HttpError(401, "Sign in first: the user-email and user-token headers are missing");
        }
        ObjectNode issued = store.first("auth_tokens", "token", token.trim());
        ObjectNode user = issued == null ? null : store.find("users", issued.path("user_id").asInt());
        if (user == null || !user.path("email").asText().equalsIgnoreCase(email.trim())) {
            throw new HttpError(401, "The email and token do not match a signed-in user");
        }
        return user;
    }

    // ---------------------------------------------------------------- sign-in and session

    private Reply signIn(Call call, Matcher match) {
        JsonNode credentials = call.json().path("user");
        String email = credentials.path("email").asText("").trim();
        String password = credentials.path("password").asText("");
        for (ObjectNode user : store.all("users")) {
            if (user.path("email").asText().equalsIgnoreCase(email) && user.path("password").asText().equals(password)
                    && !password.isEmpty()) {
                String token = issueToken(user, Store.text(credentials.get("vendor_id")));
                ObjectNode view = Store.MAPPER.createObjectNode();
                view.put("user_id", user.path("id").asInt());
                view.put("email", user.path("email").asText());
                view.put("auth_token", token);
                view.put("persona", Store.text(user.get("persona")));
                view.put("admin", user.path("admin").asBoolean());
                return Reply.json(view);
            }
        }
        throw new HttpError(401, "Invalid email or password");
    }

    /**
     * The browser sign-ins (SSO, Google) need an identity provider this server does not have:
     * they refuse, and the app's email and password sign-in stays the way in.
     */
    private Reply browserSignIn(Call call, Matcher match) {
        return Reply.html(403, "Single sign-on is not available on this server. "
                + "Please sign in with your email and password in the app.");
    }

    /**
     * A new token for the signed-in user; the tokens issued before stay valid.
     */
    private Reply refreshToken(Call call, Matcher match) {
        ObjectNode view = Store.MAPPER.createObjectNode();
        view.put("auth_token", issueToken(call.user, Store.text(call.json().get("vendor_id"))));
        return Reply.json(view);
    }

    private String issueToken(ObjectNode user, String vendorId) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        ObjectNode record = Store.MAPPER.createObjectNode();
        record.put("token", token.toString());
        record.put("user_id", user.path("id").asInt());
        record.put("vendor_id", vendorId);
        record.put("created_at", Views.now());
        store.insert("auth_tokens", record);
        return token.toString();
    }

    private Reply mobileDevice(Call call, Matcher match) {
        JsonNode device = call.json().path("mobile_device");
        String channel = required(device, "ua_channel_id");
        ObjectNode record = store.first("mobile_devices", "ua_channel_id", channel);
        if (record == null) {
            record = store.insert("mobile_devices", Store.MAPPER.createObjectNode());
            record.put("ua_channel_id", channel);
            record.put("created_at", Views.now());
        }
        record.put("user_id", call.user.path("id").asInt());
        record.put("device_token_type", Store.text(device.get("device_token_type")));
        record.put("updated_at", Views.now());
        return Reply.json(record);
    }

    private static final String[] NOTIFICATION_KEYS = {"comment_added_early_stage", "comment_added_late_stage",
            "stage_change_early_stage", "stage_change_late_stage", "deal_created", "deal_terms"};

    private ObjectNode settingsRecord(ObjectNode user, String channel) {
        for (ObjectNode record : store.where("notification_settings", "user_id", user.path("id").asInt())) {
            if (String.valueOf(channel).equals(Store.text(record.get("ua_channel_id")))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A channel with no saved settings gets every notification on.
     */
    private Reply notificationSettings(Call call, Matcher match) {
        String channel = call.q("ua_channel_id");
        ObjectNode record = settingsRecord(call.user, channel);
        ObjectNode view = Store.MAPPER.createObjectNode();
        for (String key : NOTIFICATION_KEYS) {
            view.put(key, record == null || record.path(key).asBoolean(true));
        }
        Views.putText(view, "ua_channel_id", channel);
        return Reply.json(view);
    }

    private Reply updateNotificationSettings(Call call, Matcher match) {
        JsonNode setting = call.json().path("mobile_notification_setting");
        if (!setting.isObject()) {
            throw new HttpError(422, "mobile_notification_setting is missing");
        }
        String channel = Store.text(setting.get("ua_channel_id"));
        ObjectNode record = settingsRecord(call.user, channel);
        if (record == null) {
            record = store.insert("notification_settings", Store.MAPPER.createObjectNode());
            record.put("user_id", call.user.path("id").asInt());
            record.put("ua_channel_id", channel);
        }
        for (String key : NOTIFICATION_KEYS) {
            if (setting.has(key) && !setting.get(key).isNull()) {
                record.put(key, setting.get(key).asBoolean());
            }
        }
        return Reply.noContent();
    }

    // ---------------------------------------------------------------- deals

    /**
     * Deal lists: the activity_report_filter[...] lookups of the Retrofit calls and the
     * pipeline's bucket_type (a status), days (updated within that many days), properties (ids,
     * comma separated), property_set_id, keywords and sort_by ("status", "Last Update Date",
     * "Tenant", comma separated), paged.
     */
    private Reply dealList(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        List<ObjectNode> deals = new ArrayList<>(store.all("deals"));
        String single = call.q(DEAL_FILTER + "single_activity_log_id]");
        if (single != null) {
            deals.removeIf(d -> !d.path("id").asText().equals(single.trim()));
        }
        String spaceId = call.q(DEAL_FILTER + "spaces]");
        if (spaceId != null) {
            deals.removeIf(d -> !contains(d.path("space_ids"), spaceId));
        }
        String contactId = call.q(DEAL_FILTER + "contact_id]");
        if (contactId != null) {
            deals.removeIf(d -> !contains(d.path("broker_ids"), contactId));
        }
        String brokerEmail = call.q(DEAL_FILTER + "activity_log_broker_email]");
        if (brokerEmail != null) {
            deals.removeIf(d -> !hasBrokerEmail(d, brokerEmail));
        }
        String bucket = blankToNull(call.q("bucket_type"));
        if (bucket != null) {
            deals.removeIf(d -> !bucket.equals(views.statusOf(d)));
        }
        int days = (int) NetEffectiveRent.number(textNode(call.q("days")), 0);
        if (days > 0) {
            deals.removeIf(d -> Views.daysSince(Store.text(d.get("updated_at"))) > days);
        }
        filterByProperties(deals, call.q("properties"), call.q("property_set_id"));
        String keywords = blankToNull(call.q("keywords"));
        if (keywords != null) {
            deals.removeIf(d -> !matches(dealText(views, d), keywords));
        }
        deals.sort(dealOrder(views, call.q("sort_by")));
        ObjectNode list = Store.MAPPER.createObjectNode();
        ArrayNode logs = list.putArray("activity_logs");
        // The deal list counts its pages from 0: the pipeline asks for page 0 first, then 1, 2...
        String page = String.valueOf((int) NetEffectiveRent.number(textNode(call.q("page")), 0) + 1);
        for (ObjectNode deal : page(deals, page, call.q("page_size"))) {
            logs.add(views.deal(deal));
        }
        return Reply.json(list);
    }

    private boolean hasBrokerEmail(ObjectNode deal, String email) {
        for (JsonNode id : deal.path("broker_ids")) {
            ObjectNode contact = store.find("contacts", id.asInt());
            if (contact != null && contact.path("email").asText().equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    private String dealText(Views views, ObjectNode deal) {
        StringBuilder text = new StringBuilder();
        text.append(deal.path("tenant_company").asText("")).append(' ').append(deal.path("tenant_location").asText(""));
        for (JsonNode id : deal.path("property_ids")) {
            ObjectNode property = store.find("properties", id.asInt());
            if (property != null) {
                text.append(' ').append(property.path("name").asText()).append(' ')
                        .append(property.path("street_address").asText());
            }
        }
        for (JsonNode id : deal.path("broker_ids")) {
            ObjectNode contact = store.find("contacts", id.asInt());
            if (contact != null) {
                text.append(' ').append(Views.fullName(contact));
            }
        }
        return text.toString();
    }

    private Comparator<ObjectNode> dealOrder(Views views, String sortBy) {
        Comparator<ObjectNode> latestFirst = Comparator.comparing((ObjectNode d) -> d.path("updated_at").asText()).reversed();
        Comparator<ObjectNode> order = null;
        for (String key : (sortBy == null ? "" : sortBy).split(",")) {
            String name = key.trim().toLowerCase(Locale.US);
            Comparator<ObjectNode> next;
            if (name.equals("status")) {
                next = Comparator.comparingInt(d -> statusIndex(views.statusOf(d)));
            } else if (name.contains("update")) {
                next = latestFirst;
            } else if (name.contains("tenant")) {
                next = Comparator.comparing(d -> d.path("tenant_company").asText("").toLowerCase(Locale.US));
            } else {
                continue;
            }
            order = order == null ? next : order.thenComparing(next);
        }
        return (order == null ? latestFirst : order).thenComparingInt(d -> d.path("id").asInt());
    }

    private int statusIndex(String status) {
        int index = 0;
        for (JsonNode record : store.setting("deal_statuses")) {
            if (record.path("status").asText().equals(status)) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * One entry per status, in pipeline order, with the number of deals in it (within the
     * properties or property set asked for). A status without an abbreviation has no tab.
     */
    private Reply statusCounts(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        List<ObjectNode> deals = new ArrayList<>(store.all("deals"));
        filterByProperties(deals, call.q("properties"), call.q("property_set_id"));
        ArrayNode counts = Store.MAPPER.createArrayNode();
        for (JsonNode record : store.setting("deal_statuses")) {
            String status = record.path("status").asText();
            ObjectNode count = counts.addObject();
            count.put("status", status);
            count.put("title", record.path("title").asText());
            Views.putText(count, "abbr", Store.text(record.get("abbr")));
            count.put("count", deals.stream().filter(d -> status.equals(views.statusOf(d))).count());
        }
        return Reply.json(counts);
    }

    /**
     * A new deal from {activity_log: ...}: its first stage takes status (else the first status)
     * and date, comments becomes the stage's first comment.
     */
    private Reply createDeal(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        JsonNode in = wrapped(call, "activity_log");
        String status = knownStatus(blankToNull(Store.text(in.get("status"))));
        ObjectNode deal = Store.MAPPER.createObjectNode();
        deal.put("deal_type", "other");
        deal.putArray("property_ids");
        deal.putArray("space_ids");
        deal.putArray("broker_ids");
        deal.putArray("deal_lead_ids");
        applyDealFields(deal, in, call.user);
        if (deal.path("property_ids").size() == 0) {
            throw new HttpError(422, "A deal needs at least one property");
        }
        deal.put("created_by", call.user.path("id").asInt());
        deal.put("created_at", Views.now());
        deal.put("updated_at", Views.now());
        store.insert("deals", deal);
        ObjectNode stage = newStage(deal, status, Store.text(in.get("date")), call.user);
        String comment = blankToNull(Store.text(in.get("comments")));
        if (comment != null) {
            newComment(deal, stage, comment, null, call.user);
        }
        ObjectNode registration = Store.MAPPER.createObjectNode();
        registration.put("activity_log_id", deal.path("id").asInt());
        registration.put("iteration_id", stage.path("id").asInt());
        ArrayNode subjects = registration.putArray("activity_logs");
        for (JsonNode subject : views.deal(deal).path("subject_display")) {
            ObjectNode entry = subjects.addObject();
            entry.put("id", deal.path("id").asInt());
            entry.put("subjectDisplay", subject.asText());
        }
        registration.put("notice", "Deal was successfully logged");
        return Reply.json(201, registration);
    }

    /**
     * Changes the fields the body holds. A status other than the current one adds a stage; else
     * date moves the current stage's time and comments adds a comment to it.
     */
    private Reply updateDeal(Call call, Matcher match) {
        ObjectNode deal = existing("deals", match.group(1));
        JsonNode in = wrapped(call, "activity_log");
        String bodyId = Store.text(in.get("id"));
        if (bodyId != null && !bodyId.equals(deal.path("id").asText())) {
            throw new HttpError(422, "The body's id " + bodyId + " is not deal " + deal.path("id").asText());
        }
        Views views = new Views(store, call.origin());
        applyDealFields(deal, in, call.user);
        String status = blankToNull(Store.text(in.get("status")));
        String date = blankToNull(Store.text(in.get("date")));
        String comment = blankToNull(Store.text(in.get("comments")));
        ObjectNode stage = views.latestStage(deal.path("id").asInt());
        if (status != null && (stage == null || !status.equals(stage.path("status").asText()))) {
            stage = newStage(deal, knownStatus(status), date, call.user);
        } else if (date != null && stage != null) {
            stage.put("iteration_time", Views.timestamp(date));
        }
        if (comment != null && stage != null) {
            newComment(deal, stage, comment, null, call.user);
        }
        deal.put("updated_at", Views.now());
        ObjectNode view = Store.MAPPER.createObjectNode();
        view.set("activity_log", views.deal(deal));
        return Reply.json(view);
    }

    private void applyDealFields(ObjectNode deal, JsonNode in, ObjectNode user) {
        for (String key : new String[]{"tenant_company", "tenant_location"}) {
            if (in.has(key)) {
                deal.put(key, Store.text(in.get(key)));
            }
        }
        if (in.has("deal_type")) {
            String type = blankToNull(Store.text(in.get("deal_type")));
            deal.put("deal_type", type == null ? "other" : type.toLowerCase(Locale.US));
        }
        if (in.hasNonNull("tenant_industry_id")) {
            deal.put("tenant_industry_id", existing("tenant_industries", Store.text(in.get("tenant_industry_id")))
                    .path("id").asInt());
        }
        for (String key : new String[]{"req_size_from", "req_size_to"}) {
            if (in.hasNonNull(key)) {
                deal.put(key, NetEffectiveRent.number(in.get(key), 0));
            }
        }
        if (in.hasNonNull("success_probability")) {
            int probability = (int) NetEffectiveRent.number(in.get("success_probability"), -1);
            if (probability < 0 || probability > 100) {
                throw new HttpError(422, "success_probability must be between 0 and 100");
            }
            deal.put("success_probability", probability);
        }
        if (in.hasNonNull("lease_expiration_date")) {
            deal.put("lease_expiration_date", Views.date(Store.text(in.get("lease_expiration_date"))));
        }
        if (in.has("save_to_tims_list")) {
            deal.put("save_to_tims_list", in.get("save_to_tims_list").asBoolean());
        }
        if (in.has("property_ids")) {
            deal.set("property_ids", ids(in.get("property_ids"), "properties"));
        }
        if (in.has("space_ids")) {
            deal.set("space_ids", ids(in.get("space_ids"), "spaces"));
        }
        if (in.has("deal_lead_ids")) {
            deal.set("deal_lead_ids", ids(in.get("deal_lead_ids"), "users"));
        }
        if (in.has("activity_log_brokers_attributes")) {
            applyBrokers(deal, in.get("activity_log_brokers_attributes"), user);
        }
    }

    /**
     * Nested broker attributes: an entry with an id links that contact (and updates its
     * fields), with _destroy it unlinks it; an entry without an id creates a contact of the
     * user's and links it.
     */
    private void applyBrokers(ObjectNode deal, JsonNode attributes, ObjectNode user) {
        Set<Integer> linked = new LinkedHashSet<>();
        deal.path("broker_ids").forEach(id -> linked.add(id.asInt()));
        for (JsonNode attribute : entries(attributes)) {
            String id = blankToNull(Store.text(attribute.get("id")));
            boolean remove = "true".equals(Store.text(attribute.get("_destroy")));
            if (id == null && remove) {
                continue;
            }
            ObjectNode contact = id != null ? existing("contacts", id) : newContact(user);
            if (remove) {
                linked.remove(contact.path("id").asInt());
                continue;
            }
            copyContactFields(attribute, contact, "company_name");
            linked.add(contact.path("id").asInt());
        }
        ArrayNode ids = deal.putArray("broker_ids");
        linked.forEach(ids::add);
    }

    private ObjectNode newContact(ObjectNode user) {
        ObjectNode contact = Store.MAPPER.createObjectNode();
        contact.put("owner_user_id", user.path("id").asInt());
        contact.put("contact_type", "broker");
        return store.insert("contacts", contact);
    }

    private void copyContactFields(JsonNode from, ObjectNode contact, String companyKey) {
        for (String key : new String[]{"email", "first_name", "last_name", "phone", "phone_extension", "title"}) {
            if (from.has(key)) {
                contact.put(key, Store.text(from.get(key)));
            }
        }
        if (from.has(companyKey)) {
            contact.put("company_name", Store.text(from.get(companyKey)));
        }
    }

    private String knownStatus(String status) {
        JsonNode statuses = store.setting("deal_statuses");
        if (status == null) {
            return statuses.path(0).path("status").asText();
        }
        for (JsonNode record : statuses) {
            if (record.path("status").asText().equals(status)) {
                return status;
            }
        }
        throw new HttpError(422, "Unknown deal status " + status);
    }

    private ObjectNode newStage(ObjectNode deal, String status, String time, ObjectNode user) {
        ObjectNode stage = Store.MAPPER.createObjectNode();
        stage.put("deal_id", deal.path("id").asInt());
        stage.put("status", status);
        stage.put("iteration_time", time != null ? Views.timestamp(time) : Views.now().substring(0, 10) + "T00:00:00Z");
        stage.put("user_id", user.path("id").asInt());
        stage.put("created_at", Views.now());
        return store.insert("stages", stage);
    }

    private ObjectNode newComment(ObjectNode deal, ObjectNode stage, String text, String date, ObjectNode user) {
        ObjectNode comment = Store.MAPPER.createObjectNode();
        comment.put("deal_id", deal.path("id").asInt());
        comment.put("stage_id", stage.path("id").asInt());
        comment.put("user_id", user.path("id").asInt());
        comment.put("text", text);
        comment.put("comment_date", date != null ? Views.timestamp(date) : Views.now());
        comment.put("created_at", Views.now());
        comment.putArray("document_ids");
        return store.insert("comments", comment);
    }

    /**
     * {activity_log_iteration: {status, iteration_time, activity_log_iteration_comments_attributes:
     * {"0": {comment}}}} after the stage the path names (the app sends its deal's latest stage id);
     * the new stage goes to that stage's deal, and the query's stage_id must name the same stage.
     */
    private Reply addStage(Call call, Matcher match) {
        ObjectNode current = existing("stages", match.group(1));
        String stageId = call.q("stage_id");
        if (stageId != null && !stageId.equals(current.path("id").asText())) {
            throw new HttpError(422, "stage_id " + stageId + " is not stage " + current.path("id").asText());
        }
        ObjectNode deal = existing("deals", current.path("deal_id").asText());
        JsonNode in = wrapped(call, "activity_log_iteration");
        String status = blankToNull(Store.text(in.get("status")));
        if (status == null) {
            throw new HttpError(422, "status is missing");
        }
        ObjectNode stage = newStage(deal, knownStatus(status), blankToNull(Store.text(in.get("iteration_time"))),
                call.user);
        for (JsonNode attribute : entries(in.get("activity_log_iteration_comments_attributes"))) {
            String text = blankToNull(Store.text(attribute.get("comment")));
            if (text != null) {
                newComment(deal, stage, text, null, call.user);
            }
        }
        deal.put("updated_at", Views.now());
        Views views = new Views(store, call.origin());
        notifyOthers(call.user, deal, "deal stage added", Views.fullName(call.user) + " moved "
                + views.statusTitle(current.path("status").asText()) + " to " + views.statusTitle(stage.path("status").asText())
                + " for " + deal.path("tenant_company").asText("a deal"),
                null, stage, null);
        ObjectNode response = Store.MAPPER.createObjectNode();
        response.put("iteration_id", stage.path("id").asInt());
        return Reply.json(201, response);
    }

    /**
     * The deal's earlier stages, newest first, each with its comments and their documents.
     */
    private Reply stageList(Call call, Matcher match) {
        ObjectNode deal = existing("deals", call.q("deal_id"));
        Views views = new Views(store, call.origin());
        List<ObjectNode> stages = views.stagesOf(deal.path("id").asInt());
        // The current stage comes with the deal (latest_iteration); the app puts it ahead of these.
        stages.remove(views.latestStage(deal.path("id").asInt()));
        ArrayNode list = Store.MAPPER.createArrayNode();
        for (int i = stages.size() - 1; i >= 0; i--) {
            list.add(views.stage(stages.get(i)));
        }
        return Reply.json(list);
    }

    /**
     * {activity_log_iteration_comment: {comment, activity_log_id, comment_date}}: a comment on
     * the deal's current stage.
     */
    private Reply addComment(Call call, Matcher match) {
        JsonNode in = wrapped(call, "activity_log_iteration_comment");
        ObjectNode deal = existing("deals", required(in, "activity_log_id"));
        String text = blankToNull(Store.text(in.get("comment")));
        if (text == null) {
            throw new HttpError(422, "The comment is empty");
        }
        Views views = new Views(store, call.origin());
        ObjectNode stage = views.latestStage(deal.path("id").asInt());
        if (stage == null) {
            stage = newStage(deal, knownStatus(null), null, call.user);
        }
        ObjectNode comment = newComment(deal, stage, text, blankToNull(Store.text(in.get("comment_date"))), call.user);
        deal.put("updated_at", Views.now());
        notifyOthers(call.user, deal, "comment added", Views.fullName(call.user) + " commented on "
                + deal.path("tenant_company").asText("a deal"), comment, stage, null);
        return Reply.json(201, views.comment(comment));
    }

    private static final String[][] TERM_LISTS = {
            {"base_rents_attributes", "base_rents"}, {"rent_escalations_attributes", "rent_escalations"},
            {"free_rents_attributes", "free_rents"}, {"building_improvements_attributes", "building_improvements"},
            {"tenant_improvements_attributes", "tenant_improvements"}, {"other_credits_attributes", "other_credits"},
            {"commissions_attributes", "commissions"}, {"other_revenues_attributes", "other_revenues"}};

    /**
     * A term record from {deal_term: {...*_attributes}} (the lists lose the suffix).
     */
    private ObjectNode termFrom(Call call, ObjectNode deal) {
        JsonNode in = wrapped(call, "deal_term");
        String logId = Store.text(in.get("activity_log_id"));
        if (logId != null && !logId.equals(deal.path("id").asText())) {
            throw new HttpError(422, "activity_log_id " + logId + " is not deal " + deal.path("id").asText());
        }
        ObjectNode term = Store.MAPPER.createObjectNode();
        term.put("deal_id", deal.path("id").asInt());
        Views.copy(in, term, "analysis_type", "total_lease_term", "rentable_area", "miscellaneous_description");
        if (in.hasNonNull("commencement_date")) {
            term.put("commencement_date", Views.date(Store.text(in.get("commencement_date"))));
        }
        for (String[] list : TERM_LISTS) {
            ArrayNode rows = term.putArray(list[1]);
            for (JsonNode row : entries(in.get(list[0]))) {
                rows.add(row.deepCopy());
            }
        }
        if (NetEffectiveRent.number(term.get("rentable_area"), 0) <= 0
                || NetEffectiveRent.number(term.get("total_lease_term"), 0) <= 0) {
            throw new HttpError(422, "A deal term needs a rentable area and a lease term");
        }
        return term;
    }

    private Reply addDealTerm(Call call, Matcher match) {
        ObjectNode deal = existing("deals", match.group(1));
        ObjectNode term = termFrom(call, deal);
        int rowId = 0;
        for (ObjectNode existing : store.all("deal_terms")) {
            for (String list : new String[]{"base_rents", "rent_escalations", "commissions"}) {
                for (JsonNode row : existing.path(list)) {
                    rowId = Math.max(rowId, row.path("id").asInt());
                }
            }
        }
        for (String list : new String[]{"base_rents", "rent_escalations", "commissions"}) {
            for (JsonNode row : term.path(list)) {
                ((ObjectNode) row).put("id", ++rowId);
            }
        }
        term.put("user_id", call.user.path("id").asInt());
        term.put("entered_date", Views.now());
        store.insert("deal_terms", term);
        deal.put("updated_at", Views.now());
        notifyOthers(call.user, deal, "deal term added", Views.fullName(call.user) + " added a deal term to "
                + deal.path("tenant_company").asText("a deal"), null, null, term);
        ObjectNode response = Store.MAPPER.createObjectNode();
        response.put("id", term.path("id").asInt());
        response.put("activity_log_id", deal.path("id").asInt());
        response.put("entered_date", term.path("entered_date").asText());
        response.put("ner", Views.money(NetEffectiveRent.of(term)));
        return Reply.json(201, response);
    }

    /**
     * The NER of the posted term; nothing is stored.
     */
    private Reply calculateNer(Call call, Matcher match) {
        ObjectNode term = termFrom(call, existing("deals", match.group(1)));
        ObjectNode response = Store.MAPPER.createObjectNode();
        response.put("ner", Views.money(NetEffectiveRent.of(term)));
        return Reply.json(response);
    }

    private Reply documentFile(Call call, Matcher match) {
        ObjectNode document = existing("documents", match.group(1));
        String file = document.path("file").asText();
        byte[] bytes = store.fileBytes(file);
        if (bytes == null) {
            throw new HttpError(404, "The file of document " + match.group(1) + " is gone");
        }
        return new Reply(200, store.fileType(file), bytes);
    }

    private Reply media(Call call, Matcher match) {
        byte[] bytes = store.fileBytes(match.group(1));
        if (bytes == null) {
            throw new HttpError(404, "No media file " + match.group(1));
        }
        return new Reply(200, store.fileType(match.group(1)), bytes);
    }

    /** The video catalog: a video the seeded spaces name by its id, for the Brightcove stand-in. */
    private Reply video(Call call, Matcher match) {
        for (ObjectNode space : store.all("spaces")) {
            for (JsonNode video : space.path("videos")) {
                if (match.group(1).equals(video.path("file_name").asText())) {
                    return Reply.json(video);
                }
            }
        }
        throw new HttpError(404, "No video " + match.group(1));
    }

    /**
     * A pulse item for every other user about something the user did to a deal.
     */
    private void notifyOthers(ObjectNode user, ObjectNode deal, String type, String title, ObjectNode comment,
                              ObjectNode stage, ObjectNode term) {
        for (ObjectNode other : store.all("users")) {
            if (other.path("id").asInt() == user.path("id").asInt()) {
                continue;
            }
            ObjectNode pulse = Store.MAPPER.createObjectNode();
            pulse.put("user_id", other.path("id").asInt());
            pulse.put("type", type);
            pulse.put("title", title);
            pulse.put("deal_id", deal.path("id").asInt());
            putId(pulse, "comment_id", comment);
            putId(pulse, "stage_id", stage != null ? stage : comment != null ? store.find("stages", comment.path("stage_id").asInt()) : null);
            putId(pulse, "deal_term_id", term);
            pulse.put("originator_id", user.path("id").asInt());
            pulse.put("created_at", Views.now());
            pulse.putNull("read_at");
            store.insert("pulses", pulse);
        }
    }

    private static void putId(ObjectNode into, String key, ObjectNode record) {
        if (record != null) {
            into.put(key, record.path("id").asInt());
        } else {
            into.putNull(key);
        }
    }

    // ---------------------------------------------------------------- portfolio

    private Reply propertySets(Call call, Matcher match) {
        ArrayNode sets = Store.MAPPER.createArrayNode();
        for (ObjectNode set : store.all("property_sets")) {
            ObjectNode view = sets.addObject();
            view.put("id", set.path("id").asInt());
            view.put("label", set.path("label").asText());
        }
        return Reply.json(sets);
    }

    /**
     * Properties by property_set_id and keywords, by name, paged; summary_data covers every
     * match. Serves both the Portfolio and the PropertyList reads.
     */
    private Reply properties(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        List<ObjectNode> properties = new ArrayList<>(store.all("properties"));
        Set<Integer> inSet = propertySet(call.q("property_set_id"));
        if (inSet != null) {
            properties.removeIf(p -> !inSet.contains(p.path("id").asInt()));
        }
        String keywords = blankToNull(call.q("keywords"));
        if (keywords != null) {
            properties.removeIf(p -> !matches(propertyText(p), keywords));
        }
        properties.sort(Comparator.comparing(p -> p.path("name").asText()));
        ObjectNode portfolio = Store.MAPPER.createObjectNode();
        portfolio.set("summary_data", views.portfolioSummary(properties));
        ArrayNode list = portfolio.putArray("properties");
        for (ObjectNode property : page(properties, call.q("page"), call.q("page_size"))) {
            list.add(views.property(property));
        }
        return Reply.json(portfolio);
    }

    private static String propertyText(ObjectNode property) {
        return property.path("name").asText() + " " + property.path("street_address").asText() + " "
                + property.path("city").asText() + " " + property.path("state").asText() + " "
                + property.path("zip_code").asText();
    }

    private Reply metrics(Call call, Matcher match) {
        return Reply.json(new Views(store, call.origin()).metrics(existing("properties", match.group(1))));
    }

    private Reply leasingTeam(Call call, Matcher match) {
        ObjectNode deal = existing("deals", match.group(1));
        Views views = new Views(store, call.origin());
        Set<Integer> userIds = new LinkedHashSet<>();
        for (JsonNode propertyId : deal.path("property_ids")) {
            ObjectNode property = store.find("properties", propertyId.asInt());
            if (property != null) {
                property.path("leasing_team_user_ids").forEach(id -> userIds.add(id.asInt()));
            }
        }
        ArrayNode team = Store.MAPPER.createArrayNode();
        for (int userId : userIds) {
            ObjectNode user = store.find("users", userId);
            if (user != null) {
                team.add(views.teamMember(user));
            }
        }
        return Reply.json(team);
    }

    /**
     * A property's floors, top floor first, with their spaces. space_occupancy "available" keeps
     * the spaces on the market, "occupied" the leased ones (floors left without spaces drop
     * out); total_count counts the floors of every page.
     */
    private Reply floors(Call call, Matcher match) {
        ObjectNode property = existing("properties", call.q("property_id"));
        Views views = new Views(store, call.origin());
        String occupancy = blankToNull(call.q("space_occupancy"));
        List<ObjectNode> floors = store.where("floors", "property_id", property.path("id").asInt());
        floors.sort(Comparator.comparingInt((ObjectNode f) -> f.path("position").asInt()).reversed());
        List<ObjectNode> kept = new ArrayList<>();
        List<List<ObjectNode>> spaces = new ArrayList<>();
        for (ObjectNode floor : floors) {
            List<ObjectNode> onFloor = store.where("spaces", "floor_id", floor.path("id").asInt());
            onFloor.sort(Comparator.comparing(s -> s.path("suite").asText()));
            if ("available".equalsIgnoreCase(occupancy)) {
                onFloor.removeIf(s -> !Views.isAvailable(s));
            } else if ("occupied".equalsIgnoreCase(occupancy)) {
                onFloor.removeIf(s -> !Views.isOccupied(s));
            }
            if (occupancy == null || !onFloor.isEmpty()) {
                kept.add(floor);
                spaces.add(onFloor);
            }
        }
        ObjectNode container = Store.MAPPER.createObjectNode();
        ArrayNode list = container.putArray("floors");
        for (ObjectNode floor : page(kept, call.q("page"), call.q("page_size"))) {
            list.add(views.floor(floor, spaces.get(kept.indexOf(floor))));
        }
        container.putObject("summary_data").put("total_count", kept.size());
        return Reply.json(container);
    }

    private Reply space(Call call, Matcher match) {
        return Reply.json(new Views(store, call.origin()).space(existing("spaces", match.group(1))));
    }

    /**
     * The spaces of the properties in property_ids[] (repeated).
     */
    private Reply spaces(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        List<String> ids = call.qAll("property_ids[]");
        ObjectNode container = Store.MAPPER.createObjectNode();
        ArrayNode list = container.putArray("spaces");
        for (String id : new LinkedHashSet<>(ids)) {
            ObjectNode property = existing("properties", id);
            for (ObjectNode space : views.spacesOfProperty(property.path("id").asInt())) {
                list.add(views.space(space));
            }
        }
        return Reply.json(container);
    }

    /**
     * Records the share email ({share: {email_text, email_cc, ...}, space_ids: {id: "on"},
     * document_options}); it needs a recipient and existing spaces.
     */
    private Reply shareSpaces(Call call, Matcher match) {
        ObjectNode body = call.json();
        JsonNode share = body.path("share");
        String to = blankToNull(Store.text(share.get("email_text")));
        if (to == null) {
            throw new HttpError(422, "The email needs a recipient");
        }
        ArrayNode spaceIds = Store.MAPPER.createArrayNode();
        body.path("space_ids").fieldNames().forEachRemaining(id -> spaceIds.add(existing("spaces", id).path("id").asInt()));
        if (spaceIds.size() == 0) {
            throw new HttpError(422, "No space is shared");
        }
        ObjectNode record = Store.MAPPER.createObjectNode();
        record.put("user_id", call.user.path("id").asInt());
        record.put("to", to);
        for (String key : new String[]{"email_cc", "email_bcc", "subject", "message_html", "copy_to_self",
                "enable_read_receipts"}) {
            Views.putText(record, key, Store.text(share.get(key)));
        }
        record.set("space_ids", spaceIds);
        record.set("document_options", body.path("document_options").deepCopy());
        Views.putText(record, "client", Store.text(body.get("client")));
        record.put("created_at", Views.now());
        store.insert("space_shares", record);
        return Reply.json(201, record);
    }

    // ---------------------------------------------------------------- contacts, brokers, tenants, search

    /**
     * The public directory (no owner) and the user's own contacts.
     */
    private List<ObjectNode> visibleContacts(ObjectNode user) {
        List<ObjectNode> contacts = store.where("contacts", c -> !c.hasNonNull("owner_user_id")
                || c.path("owner_user_id").asInt() == user.path("id").asInt());
        contacts.sort(Comparator.comparing((ObjectNode c) -> c.path("last_name").asText(""))
                .thenComparing(c -> c.path("first_name").asText("")));
        return contacts;
    }

    private static String contactText(ObjectNode contact) {
        return Views.fullName(contact) + " " + contact.path("email").asText("") + " "
                + contact.path("company_name").asText("") + " " + contact.path("title").asText("");
    }

    private Reply brokerList(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        ArrayNode list = Store.MAPPER.createArrayNode();
        for (ObjectNode contact : visibleContacts(call.user)) {
            list.add(views.broker(contact));
        }
        return Reply.json(list);
    }

    /**
     * A new contact of the user's from {email, firm, first_name, last_name, phone,
     * phone_extension}; an email the user already sees gives that contact back.
     */
    private Reply addBroker(Call call, Matcher match) {
        ObjectNode in = call.json();
        String email = required(in, "email").trim();
        Views views = new Views(store, call.origin());
        for (ObjectNode contact : visibleContacts(call.user)) {
            if (contact.path("email").asText().equalsIgnoreCase(email)) {
                return Reply.json(views.broker(contact));
            }
        }
        ObjectNode contact = newContact(call.user);
        copyContactFields(in, contact, "firm");
        contact.put("email", email);
        return Reply.json(201, views.broker(contact));
    }

    /**
     * The broker picker's search: "contacts" are the user's own, "brokers" the public directory
     * (only with include_brokers), each paged by page_number and page_size.
     */
    private Reply brokerSearch(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        String keywords = blankToNull(call.q("keywords"));
        List<ObjectNode> own = new ArrayList<>();
        List<ObjectNode> directory = new ArrayList<>();
        for (ObjectNode contact : visibleContacts(call.user)) {
            if (keywords != null && !matches(contactText(contact), keywords)) {
                continue;
            }
            (contact.hasNonNull("owner_user_id") ? own : directory).add(contact);
        }
        ObjectNode response = Store.MAPPER.createObjectNode();
        ArrayNode contacts = response.putArray("contacts");
        for (ObjectNode contact : page(own, call.q("page_number"), call.q("page_size"))) {
            contacts.add(views.broker(contact));
        }
        ArrayNode brokers = response.putArray("brokers");
        if (!"false".equalsIgnoreCase(call.q("include_brokers"))) {
            for (ObjectNode contact : page(directory, call.q("page_number"), call.q("page_size"))) {
                brokers.add(views.broker(contact));
            }
        }
        return Reply.json(response);
    }

    private Reply contactSearch(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        String keywords = blankToNull(call.q("keywords"));
        List<ObjectNode> found = new ArrayList<>(visibleContacts(call.user));
        if (keywords != null) {
            found.removeIf(c -> !matches(contactText(c), keywords));
        }
        ObjectNode response = Store.MAPPER.createObjectNode();
        ArrayNode contacts = response.putArray("contacts");
        for (ObjectNode contact : page(found, call.q("page"), call.q("page_size"))) {
            contacts.add(views.tenantRepContact(contact));
        }
        return Reply.json(response);
    }

    /**
     * Deals and properties whose text holds every word of the keyword; none for a blank one.
     */
    private Reply globalSearch(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        String keyword = blankToNull(call.q("keyword"));
        ObjectNode result = Store.MAPPER.createObjectNode();
        ArrayNode deals = result.putArray("deals");
        ArrayNode properties = result.putArray("properties");
        if (keyword != null) {
            List<ObjectNode> matching = new ArrayList<>(store.all("deals"));
            matching.removeIf(d -> !matches(dealText(views, d), keyword));
            matching.sort(dealOrder(views, null));
            matching.forEach(d -> deals.add(views.deal(d)));
            for (ObjectNode property : store.all("properties")) {
                if (matches(propertyText(property), keyword)) {
                    properties.add(views.property(property));
                }
            }
        }
        return Reply.json(result);
    }

    private Reply publicTenants(Call call, Matcher match) {
        String term = blankToNull(call.q("term"));
        ArrayNode tenants = Store.MAPPER.createArrayNode();
        List<ObjectNode> all = new ArrayList<>(store.all("tenants"));
        all.sort(Comparator.comparing(t -> t.path("company_name").asText()));
        for (ObjectNode tenant : all) {
            if (term != null && !matches(tenant.path("company_name").asText(), term)) {
                continue;
            }
            ObjectNode view = tenants.addObject();
            view.put("company_name", tenant.path("company_name").asText());
            ObjectNode industry = store.find("tenant_industries", Store.text(tenant.get("industry_id")));
            if (industry != null) {
                view.put("industry", industry.path("name").asText());
                view.put("tenant_industry_name", industry.path("name").asText());
            }
        }
        return Reply.json(tenants);
    }

    private Reply tenantIndustries(Call call, Matcher match) {
        ObjectNode response = Store.MAPPER.createObjectNode();
        ArrayNode list = response.putArray("tenant_industries");
        store.all("tenant_industries").forEach(i -> list.add(i.deepCopy()));
        return Reply.json(response);
    }

    // ---------------------------------------------------------------- pulse

    private List<ObjectNode> pulsesOf(ObjectNode user) {
        List<ObjectNode> pulses = store.where("pulses", "user_id", user.path("id").asInt());
        pulses.sort(Comparator.comparing((ObjectNode p) -> p.path("created_at").asText())
                .thenComparingInt(p -> p.path("id").asInt()).reversed());
        return pulses;
    }

    /**
     * The user's pulse items, newest first, from offset, at most limit of them.
     */
    private Reply pulses(Call call, Matcher match) {
        Views views = new Views(store, call.origin());
        List<ObjectNode> pulses = pulsesOf(call.user);
        int offset = Math.max(0, (int) NetEffectiveRent.number(textNode(call.q("offset")), 0));
        int limit = (int) NetEffectiveRent.number(textNode(call.q("limit")), pulses.size());
        ArrayNode list = Store.MAPPER.createArrayNode();
        for (int i = offset; i < pulses.size() && i < offset + Math.max(0, limit); i++) {
            list.add(views.pulse(pulses.get(i)));
        }
        return Reply.json(list);
    }

    private Reply unreadCount(Call call, Matcher match) {
        ObjectNode count = Store.MAPPER.createObjectNode();
        count.put("count", pulsesOf(call.user).stream().filter(p -> !p.hasNonNull("read_at")).count());
        return Reply.json(count);
    }

    private Reply markAllAsRead(Call call, Matcher match) {
        for (ObjectNode pulse : pulsesOf(call.user)) {
            if (!pulse.hasNonNull("read_at")) {
                pulse.put("read_at", Views.now());
            }
        }
        return Reply.noContent();
    }

    // ---------------------------------------------------------------- support desk

    /**
     * The support calls carry "Authorization: Bearer <client id>" instead of the user headers.
     */
    private void supportAuthorized(Call call) {
        String authorization = call.header("Authorization");
        // Only the header's form is checked: any non-empty value after "Bearer " passes, and it is
        // never compared with a known client or token. Zendesk's API itself answers 401 to a
        // bearer token it does not recognize.
        if (authorization == null || !authorization.startsWith("Bearer ")
                || authorization.substring(7).trim().isEmpty()) {
            throw new HttpError(401, "The support desk needs a bearer authorization");
        }
    }

    private ObjectNode supportView(ObjectNode request) {
        ObjectNode view = Store.MAPPER.createObjectNode();
        view.put("id", request.path("id").asText());
        Views.copy(request, view, "subject", "description", "status");
        return view;
    }

    private ObjectNode wrap(String key, ObjectNode value) {
        ObjectNode wrapper = Store.MAPPER.createObjectNode();
        wrapper.set(key, value);
        return wrapper;
    }

    private ArrayNode uploadTokens(JsonNode tokens) {
        ArrayNode checked = Store.MAPPER.createArrayNode();
        for (JsonNode token : entries(tokens)) {
            if (store.first("uploads", "token", token.asText()) == null) {
                throw new HttpError(422, "No upload " + token.asText());
            }
            checked.add(token.asText());
        }
        return checked;
    }

    /**
     * {request: {subject, description, attachments: [upload tokens]}}, from the requester that
     * the Mobile-Sdk-Identity header names.
     */
    private Reply createSupportRequest(Call call, Matcher match) {
        supportAuthorized(call);
        JsonNode in = wrapped(call, "request");
        String description = blankToNull(Store.text(in.get("description")));
        if (description == null) {
            throw new HttpError(422, "The request needs a description");
        }
        JsonNode identity;
        try {
            String header = call.header("Mobile-Sdk-Identity");
            identity = header == null ? Store.MAPPER.createObjectNode() : Store.MAPPER.readTree(header);
        } catch (java.io.IOException e) {
            throw new HttpError(400, "Mobile-Sdk-Identity is not JSON");
        }
        ObjectNode request = Store.MAPPER.createObjectNode();
        request.put("subject", Store.text(in.get("subject")));
        request.put("description", description);
        request.put("status", "new");
        request.put("requester_external_id", Store.text(identity.get("external_id")));
        request.put("requester_email", Store.text(identity.get("email")));
        ObjectNode comment = request.putArray("comments").addObject();
        comment.put("value", description);
        comment.set("attachments", uploadTokens(in.get("attachments")));
        request.put("created_at", Views.now());
        store.insert("support_requests", request);
        return Reply.json(201, wrap("request", supportView(request)));
    }

    /**
     * The body is the file; the answer names it by a token that a request's attachments list.
     */
    private Reply upload(Call call, Matcher match) {
        supportAuthorized(call);
        String filename = blankToNull(call.q("filename"));
        if (filename == null || call.raw.length == 0) {
            throw new HttpError(422, "An upload needs a filename and content");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String contentType = call.header("Content-Type");
        String file = "upload-" + token + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        store.putFile(file, contentType != null ? contentType : "application/octet-stream", call.raw);
        ObjectNode record = Store.MAPPER.createObjectNode();
        record.put("token", token);
        record.put("filename", filename);
        record.put("file", file);
        record.put("size", call.raw.length);
        store.insert("uploads", record);
        ObjectNode upload = Store.MAPPER.createObjectNode();
        upload.put("token", token);
        return Reply.json(201, wrap("upload", upload));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The record of that id, or 404.
     */
    private ObjectNode existing(String collection, String id) {
        ObjectNode record = blankToNull(id) == null ? null : store.find(collection, id.trim());
        if (record == null) {
            throw new HttpError(404, "No " + collection + " record " + id);
        }
        return record;
    }

    /**
     * The object under the key of the body, or 422.
     */
    private static JsonNode wrapped(Call call, String key) {
        JsonNode value = call.json().get(key);
        if (value == null || !value.isObject()) {
            throw new HttpError(422, "The body needs a \"" + key + "\" object");
        }
        return value;
    }

    private static String required(JsonNode in, String key) {
        String value = blankToNull(Store.text(in.get(key)));
        if (value == null) {
            throw new HttpError(422, key + " is missing");
        }
        return value;
    }

    /**
     * The ids of a list, each checked to exist.
     */
    private ArrayNode ids(JsonNode value, String collection) {
        ArrayNode ids = Store.MAPPER.createArrayNode();
        Set<Integer> seen = new HashSet<>();
        for (JsonNode id : entries(value)) {
            int number = existing(collection, id.asText()).path("id").asInt();
            if (seen.add(number)) {
                ids.add(number);
            }
        }
        return ids;
    }

    /**
     * The elements of an array, or the values of an object such as Rails' {"0": {...}} form.
     */
    private static List<JsonNode> entries(JsonNode value) {
        List<JsonNode> entries = new ArrayList<>();
        if (value != null && (value.isArray() || value.isObject())) {
            value.forEach(entries::add);
        }
        return entries;
    }

    private static boolean contains(JsonNode ids, String id) {
        for (JsonNode value : ids) {
            if (value.asText().equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids of a property set; null (no filter) for a blank id, -1 or the text "null".
     */
    private Set<Integer> propertySet(String id) {
        String value = blankToNull(id);
        if (value == null || value.equals("-1") || value.equals("null")) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        existing("property_sets", value).path("property_ids").forEach(p -> ids.add(p.asInt()));
        return ids;
    }

    /**
     * properties (ids, comma separated) wins over property_set_id, as the app sends them.
     */
    private void filterByProperties(List<ObjectNode> deals, String properties, String propertySetId) {
        Set<Integer> ids = null;
        if (blankToNull(properties) != null) {
            ids = new HashSet<>();
            for (String id : properties.split(",")) {
                if (blankToNull(id) != null) {
                    ids.add((int) NetEffectiveRent.number(textNode(id), -1));
                }
            }
        } else {
            ids = propertySet(propertySetId);
        }
        if (ids == null) {
            return;
        }
        Set<Integer> wanted = ids;
        deals.removeIf(d -> {
            for (JsonNode id : d.path("property_ids")) {
                if (wanted.contains(id.asInt())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Every word of the keywords occurs in the text, ignoring case.
     */
    private static boolean matches(String text, String keywords) {
        String haystack = text.toLowerCase(Locale.US);
        for (String word : keywords.toLowerCase(Locale.US).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static <T> List<T> page(List<T> rows, String page, String pageSize) {
        int size = (int) NetEffectiveRent.number(textNode(pageSize), 0);
        if (size <= 0) {
            return rows;
        }
        int number = Math.max(1, (int) NetEffectiveRent.number(textNode(page), 1));
        int from = Math.min(rows.size(), (number - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonNode textNode(String text) {
        return text == null ? null : Store.MAPPER.getNodeFactory().textNode(text);
    }

    private static String blankToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }
}
