// Stand-in for the app server's JSON views: turns Store records into the JSON the app's Jackson models read.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every view writes only keys the app's model maps, and always the ones its AutoValue builders
 * require (a CompactDeal needs id, currency_symbol, status, deal_type and display_status; a
 * PropertyMetrics needs id, display_name, simple_stacking_plan, integration_enabled, units_label
 * and avg_days_on_market; PulseCount takes no other key; a SeriesPercentage and a
 * LeaseExpirationDateSpaceAvailability are [value, value] arrays). Timestamps
 * are "yyyy-MM-dd'T'HH:mm:ss'Z'" in UTC, dates "yyyy-MM-dd", as the app parses them.
 */
class Views {

    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final Store store;
    private final String origin;

    Views(Store store, String origin) {
        this.store = store;
        this.origin = origin;
    }

    ObjectNode object() {
        return Store.MAPPER.createObjectNode();
    }

    ArrayNode array() {
        return Store.MAPPER.createArrayNode();
    }

    /**
     * A media path of the seed ("/media/x.png") as an absolute URL on this server.
     */
    String url(String path) {
        return path != null && path.startsWith("/") ? origin + path : path;
    }

    // ---------------------------------------------------------------- users and contacts

    ObjectNode profile(ObjectNode user) {
        ObjectNode view = object();
        view.put("id", user.path("id").asInt());
        view.put("first_name", Store.text(user.get("first_name")));
        view.put("last_name", Store.text(user.get("last_name")));
        if (user.path("admin").asBoolean()) {
            view.put("admin_info", "admin");
        }
        putText(view, "photo", url(Store.text(user.get("photo"))));
        return view;
    }

    static String fullName(ObjectNode person) {
        return (person.path("first_name").asText("") + " " + person.path("last_name").asText("")).trim();
    }

    ObjectNode teamMember(ObjectNode user) {
        ObjectNode view = object();
        view.put("id", user.path("id").asText());
        view.put("name", fullName(user));
        return view;
    }

    /**
     * A contact as the app's Broker (the firm is the contact's company).
     */
    ObjectNode broker(ObjectNode contact) {
        ObjectNode view = object();
        view.put("id", contact.path("id").asText());
        putText(view, "email", Store.text(contact.get("email")));
        putText(view, "firm", Store.text(contact.get("company_name")));
        putText(view, "first_name", Store.text(contact.get("first_name")));
        putText(view, "last_name", Store.text(contact.get("last_name")));
        putText(view, "phone", Store.text(contact.get("phone")));
        putText(view, "phone_extension", Store.text(contact.get("phone_extension")));
        putText(view, "title", Store.text(contact.get("title")));
        return view;
    }

    ObjectNode tenantRepContact(ObjectNode contact) {
        ObjectNode view = object();
        view.put("id", contact.path("id").asInt());
        for (String key : new String[]{"first_name", "last_name", "contact_type", "company_name", "title", "phone",
                "phone_extension", "email"}) {
            putText(view, key, Store.text(contact.get(key)));
        }
        putText(view, "photo", url(Store.text(contact.get("photo"))));
        return view;
    }

    // ---------------------------------------------------------------- deals

    String statusTitle(String status) {
        ObjectNode found = statusRecord(status);
        return found != null ? found.path("title").asText() : status;
    }

    ObjectNode statusRecord(String status) {
        for (JsonNode record : store.setting("deal_statuses")) {
            if (record.path("status").asText().equals(status)) {
                return (ObjectNode) record;
            }
        }
        return null;
    }

    /**
     * The deal's stages, oldest first (by iteration time, then id).
     */
    List<ObjectNode> stagesOf(int dealId) {
        List<ObjectNode> stages = store.where("stages", "deal_id", dealId);
        stages.sort(Comparator.comparing((ObjectNode s) -> s.path("iteration_time").asText())
                .thenComparingInt(s -> s.path("id").asInt()));
        return stages;
    }

    /**
     * The stage added last, which holds the deal's current status.
     */
    ObjectNode latestStage(int dealId) {
        ObjectNode latest = null;
        for (ObjectNode stage : store.where("stages", "deal_id", dealId)) {
            if (latest == null || stage.path("id").asInt() > latest.path("id").asInt()) {
                latest = stage;
            }
        }
        return latest;
    }

    String statusOf(ObjectNode deal) {
        ObjectNode stage = latestStage(deal.path("id").asInt());
        return stage != null ? stage.path("status").asText() : null;
    }

    ObjectNode document(ObjectNode document) {
        ObjectNode view = object();
        view.put("id", document.path("id").asText());
        view.put("filename", Store.text(document.get("filename")));
        view.put("link", "/api/v2mobile/documents/" + document.path("id").asInt() + "/file");
        return view;
    }

    /**
     * The text goes out under "comment" and "text", the author under "user" and
     * "user_profile_name": the app reads both pairs in different places.
     */
    ObjectNode comment(ObjectNode comment) {
        ObjectNode view = object();
        view.put("id", comment.path("id").asText());
        view.put("comment", Store.text(comment.get("text")));
        view.put("text", Store.text(comment.get("text")));
        putText(view, "comment_date", Store.text(comment.get("comment_date")));
        putText(view, "created_at", Store.text(comment.get("created_at")));
        ObjectNode user = store.find("users", comment.path("user_id").asInt());
        if (user != null) {
            view.set("user", profile(user));
            view.set("user_profile_name", profile(user));
        }
        ArrayNode documents = view.putArray("documents");
        for (JsonNode id : comment.path("document_ids")) {
            ObjectNode document = store.find("documents", id.asInt());
            if (document != null) {
                documents.add(document(document));
            }
        }
        return view;
    }

    ObjectNode stage(ObjectNode stage) {
        ObjectNode view = object();
        String status = stage.path("status").asText();
        String time = Store.text(stage.get("iteration_time"));
        view.put("id", stage.path("id").asText());
        view.put("status", status);
        view.put("display_status", statusTitle(status));
        putText(view, "iteration_time", time);
        putText(view, "last_modified_date", time != null && time.length() >= 10 ? time.substring(0, 10) : time);
        view.put("modified_days", String.valueOf(daysSince(Store.text(stage.get("created_at")))));
        ArrayNode comments = view.putArray("comments");
        List<ObjectNode> records = store.where("comments", "stage_id", stage.path("id").asInt());
        records.sort(Comparator.comparing((ObjectNode c) -> c.path("created_at").asText())
                .thenComparingInt(c -> c.path("id").asInt()));
        for (ObjectNode record : records) {
            comments.add(comment(record));
        }
        return view;
    }

    /**
     * One shape for the app's Deal and CompactDeal (both ignore keys they do not map).
     */
    ObjectNode deal(ObjectNode deal) {
        int id = deal.path("id").asInt();
        ObjectNode view = object();
        view.put("id", id);
        ObjectNode stage = latestStage(id);
        String status = stage != null ? stage.path("status").asText() : "";
        view.put("status", status);
        view.put("display_status", statusTitle(status));
        if (stage != null) {
            view.set("latest_iteration", stage(stage));
            view.set("latest_stage", stage(stage));
        }
        view.put("deal_type", deal.path("deal_type").asText("other"));
        view.put("currency_symbol", store.setting("currency_symbol").asText("$"));
        view.set("units_label", store.setting("units_label").deepCopy());
        putText(view, "tenant_company", Store.text(deal.get("tenant_company")));
        putText(view, "tenant_location", Store.text(deal.get("tenant_location")));
        ObjectNode industry = store.find("tenant_industries", Store.text(deal.get("tenant_industry_id")));
        if (industry != null) {
            view.put("tenant_industry_id", industry.path("id").asInt());
            view.put("industry_name", industry.path("name").asText());
            view.set("tenant_industry", industry.deepCopy());
        }
        copy(deal, view, "req_size_from", "req_size_to", "success_probability", "lease_expiration_date");

        List<String> names = new ArrayList<>();
        ArrayNode propertyIds = view.putArray("property_ids");
        for (JsonNode propertyId : deal.path("property_ids")) {
            propertyIds.add(propertyId.asInt());
            ObjectNode property = store.find("properties", propertyId.asInt());
            if (property != null) {
                names.add(property.path("name").asText());
                if (!view.has("property_street_address")) {
                    view.put("property_street_address", property.path("street_address").asText());
                }
            }
        }
        view.put("display_address", String.join(", ", names));

        int area = 0;
        ArrayNode spaceIds = view.putArray("space_ids");
        ArrayNode subjects = view.putArray("subject_display");
        for (JsonNode spaceId : deal.path("space_ids")) {
            spaceIds.add(spaceId.asInt());
            ObjectNode space = store.find("spaces", spaceId.asInt());
            if (space != null) {
                area += space.path("space_available").asInt();
                subjects.add(subject(space));
            }
        }
        // The app reads the first subject as the property headline and the rest as the spaces.
        if (!names.isEmpty()) {
            subjects.insert(0, names.get(0));
        }
        view.put("deal_size_rsf", area > 0 ? String.valueOf(area) : "");
        view.put("space_available", area > 0 ? grouped(area) : "");
        view.put("display_rentable_area", rentableRange(deal));
        view.put("days_ago_label", daysAgoLabel(Store.text(deal.get("updated_at"))));

        ArrayNode brokers = view.putArray("brokers");
        for (JsonNode contactId : deal.path("broker_ids")) {
            ObjectNode contact = store.find("contacts", contactId.asInt());
            if (contact != null) {
                brokers.add(broker(contact));
            }
        }
        ArrayNode leadIds = view.putArray("deal_lead_ids");
        ArrayNode leads = view.putArray("deal_leads");
        for (JsonNode userId : deal.path("deal_lead_ids")) {
            ObjectNode user = store.find("users", userId.asInt());
            if (user != null) {
                leadIds.add(userId.asInt());
                leads.add(fullName(user));
            }
        }

        ObjectNode latestComment = null;
        for (ObjectNode comment : store.where("comments", "deal_id", id)) {
            if (latestComment == null || comment.path("id").asInt() > latestComment.path("id").asInt()) {
                latestComment = comment;
            }
        }
        if (latestComment != null) {
            view.set("latest_comment", comment(latestComment));
        }

        // Newest first: the app lists them so and opens a new term from the first.
        ArrayNode terms = view.putArray("deal_terms");
        for (ObjectNode term : termsOf(id)) {
            terms.insert(0, dealTerm(term));
        }
        if (terms.size() > 0) {
            view.set("net_effective_rent", terms.get(0).get("net_effective_rent"));
        }
        return view;
    }

    /**
     * "Harbor Point Tower - Suite 1200 (12,000 RSF)"; the app swaps RSF for its units label.
     */
    String subject(ObjectNode space) {
        ObjectNode property = propertyOfSpace(space);
        return (property != null ? property.path("name").asText() + " - " : "")
                + "Suite " + space.path("suite").asText()
                + " (" + grouped(space.path("space_available").asInt()) + " RSF)";
    }

    private String rentableRange(ObjectNode deal) {
        JsonNode from = deal.get("req_size_from");
        JsonNode to = deal.get("req_size_to");
        if (from == null || from.isNull()) {
            return to == null || to.isNull() ? "" : grouped(to.asInt()) + " RSF";
        }
        if (to == null || to.isNull() || to.asInt() == from.asInt()) {
            return grouped(from.asInt()) + " RSF";
        }
        return grouped(from.asInt()) + " - " + grouped(to.asInt()) + " RSF";
    }

    // ---------------------------------------------------------------- deal terms

    /**
     * The deal's terms in the order they were entered.
     */
    List<ObjectNode> termsOf(int dealId) {
        List<ObjectNode> terms = store.where("deal_terms", "deal_id", dealId);
        terms.sort(Comparator.comparing((ObjectNode t) -> t.path("entered_date").asText())
                .thenComparingInt(t -> t.path("id").asInt()));
        return terms;
    }

    ObjectNode dealTerm(ObjectNode term) {
        ObjectNode view = object();
        view.put("id", term.path("id").asText());
        view.put("activity_log_id", term.path("deal_id").asInt());
        view.put("currency_symbol", store.setting("currency_symbol").asText("$"));
        view.set("units_label", store.setting("units_label").deepCopy());
        copy(term, view, "entered_date", "analysis_type", "commencement_date", "total_lease_term", "rentable_area",
                "miscellaneous_description", "rent_escalations", "free_rents", "building_improvements",
                "tenant_improvements", "other_credits", "commissions", "other_revenues");
        ArrayNode baseRents = view.putArray("base_rents");
        for (JsonNode rent : term.path("base_rents")) {
            ObjectNode copy = rent.deepCopy();
            int begin = (int) NetEffectiveRent.number(rent.get("begin_in"), 1);
            int duration = (int) NetEffectiveRent.number(rent.get("duration"), 0);
            copy.put("end_in", String.valueOf(begin + duration - 1));
            baseRents.add(copy);
        }
        Double ner = NetEffectiveRent.of(term);
        if (ner != null) {
            view.put("net_effective_rent", money(ner));
            view.put("net_effective_rent_display", String.format(Locale.US, "%,.2f", ner));
            Double previous = previousNer(term);
            if (previous != null && previous != 0) {
                view.put("ner_difference", String.format(Locale.US, "%.1f", (ner - previous) / previous * 100));
            }
        }
        int freeMonths = 0;
        for (JsonNode free : term.path("free_rents")) {
            freeMonths += (int) NetEffectiveRent.number(free.get("duration"), 0);
        }
        view.put("free_rent", String.valueOf(freeMonths));
        view.put("ti_allowance", money(NetEffectiveRent.perArea(term, term.path("tenant_improvements"))));
        return view;
    }

    private Double previousNer(ObjectNode term) {
        ObjectNode previous = null;
        for (ObjectNode other : termsOf(term.path("deal_id").asInt())) {
            if (other == term) {
                break;
            }
            previous = other;
        }
        return previous == null ? null : NetEffectiveRent.of(previous);
    }

    // ---------------------------------------------------------------- properties, floors, spaces

    ObjectNode floorOf(ObjectNode space) {
        return store.find("floors", space.path("floor_id").asInt());
    }

    ObjectNode propertyOfSpace(ObjectNode space) {
        ObjectNode floor = floorOf(space);
        return floor == null ? null : store.find("properties", floor.path("property_id").asInt());
    }

    List<ObjectNode> spacesOfProperty(int propertyId) {
        List<ObjectNode> spaces = new ArrayList<>();
        for (ObjectNode floor : store.where("floors", "property_id", propertyId)) {
            spaces.addAll(store.where("spaces", "floor_id", floor.path("id").asInt()));
        }
        return spaces;
    }

    static boolean isAvailable(ObjectNode space) {
        return "available".equals(space.path("availability_type").asText());
    }

    static boolean isOccupied(ObjectNode space) {
        return "occupied".equals(space.path("occupancy_status").asText());
    }

    ObjectNode property(ObjectNode property) {
        int id = property.path("id").asInt();
        ObjectNode view = object();
        view.put("id", id);
        copy(property, view, "name", "street_address", "city", "state", "zip_code", "abbreviated_state", "rba",
                "log_to_renewal");
        ArrayNode photos = view.putArray("photos");
        for (JsonNode photo : property.path("photos")) {
            photos.add(url(photo.asText()));
        }
        int available = 0;
        int vacant = 0;
        for (ObjectNode space : spacesOfProperty(id)) {
            if (isAvailable(space)) {
                available += space.path("space_available").asInt();
            }
            if (!isOccupied(space)) {
                vacant += space.path("space_available").asInt();
            }
        }
        view.put("space_available", available);
        view.put("vacancy_rate", percent(vacant, property.path("rba").asDouble()));
        view.set("units_label", store.setting("units_label").deepCopy());
        return view;
    }

    /**
     * The Portfolio summary of the properties a list query matched (all pages).
     */
    ObjectNode portfolioSummary(List<ObjectNode> properties) {
        long rba = 0;
        long available = 0;
        long vacant = 0;
        for (ObjectNode property : properties) {
            rba += property.path("rba").asLong();
            for (ObjectNode space : spacesOfProperty(property.path("id").asInt())) {
                if (isAvailable(space)) {
                    available += space.path("space_available").asInt();
                }
                if (!isOccupied(space)) {
                    vacant += space.path("space_available").asInt();
                }
            }
        }
        ObjectNode view = object();
        view.put("count", properties.size());
        view.put("rba", rba);
        view.put("space_available", available);
        view.put("vacant_square_feet", vacant);
        return view;
    }

    ObjectNode space(ObjectNode space) {
        ObjectNode view = object();
        view.put("id", space.path("id").asInt());
        copy(space, view, "suite", "space_available", "occupancy_status", "availability_type", "availability_date",
                "tenant", "industry", "lease_type", "lease_term", "lease_commencement_date", "lease_expiration_date",
                "rental_rate_min", "rental_rate_max", "price_is_negotiable", "in_place_rent", "space_condition",
                "floor_plan_file_name", "space_flyer_file_name", "building_flyer_file_name", "log_to_renewal",
                "main_lease_term");
        ObjectNode floor = floorOf(space);
        if (floor != null) {
            view.put("floor", floor.path("name").asText());
            view.put("property_id", floor.path("property_id").asInt());
        }
        view.put("currency_symbol", store.setting("currency_symbol").asText("$"));
        view.set("units_label", store.setting("units_label").deepCopy());
        view.set("floor_plans", urls(space.path("floor_plans")));
        view.set("additional_photos", urls(space.path("additional_photos")));
        ArrayNode videos = view.putArray("videos");
        for (JsonNode video : space.path("videos")) {
            ObjectNode copy = video.deepCopy();
            copy.put("video_still", url(Store.text(video.get("video_still"))));
            videos.add(copy);
        }
        ArrayNode rights = view.putArray("rights");
        space.path("rights").forEach(right -> rights.add(right.deepCopy()));
        view.put("rights_count", rights.size());
        return view;
    }

    private ArrayNode urls(JsonNode paths) {
        ArrayNode urls = array();
        for (JsonNode path : paths) {
            urls.add(url(path.asText()));
        }
        return urls;
    }

    ObjectNode floor(ObjectNode floor, List<ObjectNode> spaces) {
        ObjectNode view = object();
        view.put("id", floor.path("id").asText());
        view.put("name", floor.path("name").asText());
        view.put("position", floor.path("position").asInt());
        view.set("property", property(store.find("properties", floor.path("property_id").asInt())));
        ArrayNode list = view.putArray("spaces");
        for (ObjectNode space : spaces) {
            list.add(space(space));
        }
        return view;
    }

    /**
     * Building metrics from the property's spaces: vacancy and availability against the RBA,
     * the top tenants and industries by occupied area, and the lease expirations of the next ten
     * years ("V" first, the vacant area; later expirations count in the last year), as
     * [label, area] pairs.
     */
    ObjectNode metrics(ObjectNode property) {
        int id = property.path("id").asInt();
        double rba = property.path("rba").asDouble();
        int occupied = 0;
        int vacant = 0;
        int available = 0;
        Map<String, Integer> tenants = new LinkedHashMap<>();
        Map<String, Integer> industries = new LinkedHashMap<>();
        int year = LocalDate.now(ZoneOffset.UTC).getYear();
        int[] expiring = new int[10];
        for (ObjectNode space : spacesOfProperty(id)) {
            int area = space.path("space_available").asInt();
            if (isAvailable(space)) {
                available += area;
            }
            if (!isOccupied(space)) {
                vacant += area;
                continue;
            }
            occupied += area;
            tenants.merge(space.path("tenant").asText("Undisclosed"), area, Integer::sum);
            industries.merge(space.path("industry").asText("Other"), area, Integer::sum);
            String expiration = Store.text(space.get("lease_expiration_date"));
            if (expiration != null && expiration.length() >= 4) {
                int offset = Integer.parseInt(expiration.substring(0, 4)) - year;
                if (offset >= 0) {
                    expiring[Math.min(offset, 9)] += area;
                }
            }
        }
        ObjectNode view = object();
        view.put("id", id);
        view.put("display_name", property.path("name").asText());
        view.put("rba", Math.round(rba));
        view.put("vacancy_rate", percent(vacant, rba));
        view.put("space_available", available);
        view.put("space_available_rate", percent(available, rba));
        view.put("occupied_square_feet", occupied);
        view.put("vacant_square_feet", vacant);
        view.put("occupancy_rate", percent(occupied, rba));
        view.set("top_tenants", series(tenants, occupied));
        view.set("top_industries", series(industries, occupied));
        ArrayNode lxd = view.putArray("lxd_next_ten_years");
        lxd.add(lxdEntry("V", vacant));
        for (int i = 0; i < expiring.length; i++) {
            lxd.add(lxdEntry(String.valueOf(year + i), expiring[i]));
        }
        view.set("units_label", store.setting("units_label").deepCopy());
        view.put("avg_days_on_market", property.path("avg_days_on_market").asInt());
        view.put("integration_enabled", property.path("integration_enabled").asBoolean());
        view.put("simple_stacking_plan", property.path("simple_stacking_plan").asBoolean());
        ObjectNode lowest = null;
        for (ObjectNode floor : store.where("floors", "property_id", id)) {
            if (lowest == null || floor.path("position").asInt() < lowest.path("position").asInt()) {
                lowest = floor;
            }
        }
        if (lowest != null) {
            view.put("lowest_floor_id", lowest.path("id").asInt());
        }
        return view;
    }

    /**
     * A [label, area] pair, as LeaseExpirationDateSpaceAvailability reads it.
     */
    private ArrayNode lxdEntry(String label, int area) {
        ArrayNode entry = array();
        entry.add(label);
        entry.add(area);
        return entry;
    }

    /**
     * The five largest shares, as a SeriesSummary (each share a [category, percentage] pair).
     */
    private ObjectNode series(Map<String, Integer> areas, int total) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(areas.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        ObjectNode summary = object();
        summary.put("total", total);
        ArrayNode series = summary.putArray("series");
        for (Map.Entry<String, Integer> entry : entries.subList(0, Math.min(5, entries.size()))) {
            ArrayNode share = series.addArray();
            share.add(entry.getKey());
            share.add(percent(entry.getValue(), total));
        }
        return summary;
    }

    // ---------------------------------------------------------------- pulse

    ObjectNode pulse(ObjectNode pulse) {
        ObjectNode view = object();
        view.put("id", pulse.path("id").asInt());
        copy(pulse, view, "type", "title", "created_at", "read_at");
        if (pulse.hasNonNull("stage_id")) {
            view.put("deal_stage_id", pulse.path("stage_id").asInt());
        }
        if (pulse.hasNonNull("deal_term_id")) {
            view.put("deal_term_id", pulse.path("deal_term_id").asInt());
        }
        ObjectNode deal = store.find("deals", Store.text(pulse.get("deal_id")));
        if (deal != null) {
            view.set("deal", deal(deal));
        }
        ObjectNode comment = store.find("comments", Store.text(pulse.get("comment_id")));
        if (comment != null) {
            view.set("comment", comment(comment));
        }
        ObjectNode originator = store.find("users", Store.text(pulse.get("originator_id")));
        if (originator != null) {
            view.set("originator", profile(originator));
        }
        return view;
    }

    // ---------------------------------------------------------------- values

    /**
     * The share in percent, to one decimal.
     */
    static double percent(double part, double whole) {
        return whole <= 0 ? 0 : Math.round(part * 1000 / whole) / 10.0;
    }

    static String grouped(long value) {
        return String.format(Locale.US, "%,d", value);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String now() {
        return TIMESTAMP.format(LocalDateTime.now(ZoneOffset.UTC));
    }

    /**
     * The instant of a timestamp or date the app or the seed writes: ISO timestamps (also the
     * app's unpadded "2014-5-6T2:3:4Z"), "yyyy-MM-dd", and the app's US "MM-dd-yyyy" or
     * "MM/dd/yyyy"; null when none fits.
     */
    static LocalDateTime parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        try {
            return LocalDateTime.ofInstant(Instant.parse(value), ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
            // not an ISO instant
        }
        for (String pattern : new String[]{"y-M-d'T'H:m:s'Z'", "y-M-d'T'H:m:s", "y-M-d'T'H:m"}) {
            try {
                return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        for (String pattern : new String[]{"y-M-d", "M-d-y", "M/d/y"}) {
            try {
                return LocalDate.parse(value, DateTimeFormatter.ofPattern(pattern)).atStartOfDay();
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * The value as a timestamp the app reads, or as given when it cannot be read.
     */
    static String timestamp(String text) {
        LocalDateTime time = parse(text);
        return time != null ? TIMESTAMP.format(time) : text;
    }

    static String date(String text) {
        LocalDateTime time = parse(text);
        return time != null ? time.toLocalDate().toString() : text;
    }

    static long daysSince(String timestamp) {
        LocalDateTime time = parse(timestamp);
        return time == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(time.toLocalDate(), LocalDate.now(ZoneOffset.UTC)));
    }

    static String daysAgoLabel(String timestamp) {
        long days = daysSince(timestamp);
        return days == 0 ? "Today" : days == 1 ? "1 day ago" : days + " days ago";
    }

    static void copy(JsonNode from, ObjectNode to, String... keys) {
        for (String key : keys) {
            JsonNode value = from.get(key);
            if (value != null && !value.isNull()) {
                to.set(key, value.deepCopy());
            }
        }
    }

    static void putText(ObjectNode view, String key, String value) {
        if (value != null) {
            view.put(key, value);
        }
    }
}
