// Stand-in for the app server's deal-term analysis: the net effective rent (NER) of a deal term.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * NER = (rent over the term - concessions + other revenue) / area / years, per area unit and
 * year. Months count from 1. Base rents ("rsf/year" by default, also "rsf/month", "year" and
 * "month" totals) cover their begin_in..begin_in+duration-1 months; escalations apply at
 * begin_in and then every recurrence_interval months ("percentage" compounds, anything else adds
 * the amount); free rents take their percentage (100 when blank) off the rent of their months.
 * Concessions are the tenant, building and other improvements ("rsf" allowances per area unit,
 * others totals) and the commissions ("%" of the rent, "rsf" per area unit, others totals).
 * Other revenue with a "month" or "year" period recurs from begin_in to the end of the term.
 */
final class NetEffectiveRent {

    private NetEffectiveRent() {
    }

    /**
     * The NER of a stored term (or of a posted one, with the same keys), null without an area
     * or a term length.
     */
    static Double of(JsonNode term) {
        double area = number(term.get("rentable_area"), 0);
        int months = (int) number(term.get("total_lease_term"), 0);
        if (area <= 0 || months <= 0) {
            return null;
        }
        double rent = 0;
        for (int month = 1; month <= months; month++) {
            double annualRate = baseRate(term, month, area);
            annualRate = escalate(term, month, annualRate);
            double monthly = annualRate / 12 * area;
            rent += monthly * (1 - freeShare(term, month));
        }
        double concessions = allowances(term.path("tenant_improvements"), area)
                + allowances(term.path("building_improvements"), area)
                + allowances(term.path("other_credits"), area);
        for (JsonNode commission : term.path("commissions")) {
            double amount = number(commission.get("amount"), 0);
            String unit = commission.path("unit").asText("");
            concessions += "%".equals(unit) ? rent * amount / 100 : "rsf".equals(unit) ? amount * area : amount;
        }
        double revenue = 0;
        for (JsonNode other : term.path("other_revenues")) {
            double amount = number(other.get("amount"), 0);
            int begin = (int) number(other.get("begin_in"), 1);
            int remaining = Math.max(0, months - begin + 1);
            String period = other.path("period").asText("");
            revenue += period.contains("month") ? amount * remaining
                    : period.contains("year") ? amount * remaining / 12.0 : amount;
        }
        return (rent - concessions + revenue) / area / (months / 12.0);
    }

    /**
     * The allowances of one improvement list per area unit (the TI allowance of a term).
     */
    static double perArea(JsonNode term, JsonNode improvements) {
        double area = number(term.get("rentable_area"), 0);
        return area <= 0 ? 0 : allowances(improvements, area) / area;
    }

    private static double allowances(JsonNode improvements, double area) {
        double total = 0;
        for (JsonNode improvement : improvements) {
            double allowance = number(improvement.get("allowance"), 0);
            total += "rsf".equals(improvement.path("allowance_unit").asText("")) ? allowance * area : allowance;
        }
        return total;
    }

    /**
     * The yearly rate per area unit of the base rent covering the month (0 if none does).
     */
    private static double baseRate(JsonNode term, int month, double area) {
        for (JsonNode base : term.path("base_rents")) {
            int begin = (int) number(base.get("begin_in"), 1);
            int duration = (int) number(base.get("duration"), 0);
            if (month >= begin && month < begin + duration) {
                double rent = number(base.get("rent"), 0);
                String period = base.path("period").asText("rsf/year");
                if (period.equals("rsf/month")) {
                    return rent * 12;
                } else if (period.equals("year")) {
                    return rent / area;
                } else if (period.equals("month")) {
                    return rent * 12 / area;
                }
                return rent;
            }
        }
        return 0;
    }

    private static double escalate(JsonNode term, int month, double rate) {
        for (JsonNode escalation : term.path("rent_escalations")) {
            int begin = (int) number(escalation.get("begin_in"), 1);
            int interval = (int) number(escalation.get("recurrence_interval"), 0);
            if (month < begin) {
                continue;
            }
            int steps = interval > 0 ? 1 + (month - begin) / interval : 1;
            double amount = number(escalation.get("escalation"), 0);
            if ("percentage".equals(escalation.path("escalation_type").asText(""))) {
                rate *= Math.pow(1 + amount / 100, steps);
            } else {
                rate += amount * steps;
            }
        }
        return rate;
    }

    private static double freeShare(JsonNode term, int month) {
        double share = 0;
        for (JsonNode free : term.path("free_rents")) {
            int begin = (int) number(free.get("begin_in"), 1);
            int duration = (int) number(free.get("duration"), 0);
            if (month >= begin && month < begin + duration) {
                share += number(free.get("percentage"), 100) / 100;
            }
        }
        return Math.min(1, share);
    }

    /**
     * A number sent as a number or as text ("12,000" too); the fallback when blank or unreadable.
     */
    static double number(JsonNode node, double fallback) {
        if (node == null || node.isNull() || node.isMissingNode()) {
            return fallback;
        }
        if (node.isNumber()) {
            return node.asDouble();
        }
        String text = node.asText().replace(",", "").trim();
        try {
            return text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
