package com.moengage.evaluator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Decides whether attributes meet a condition. The condition holds a filter per attribute name, and
 * every filter must hold. A filter is either a plain value, which the attribute must equal, or an
 * object of operators, each of which must hold: "$eq", "$ne", "$gt", "$gte", "$lt", "$lte" (numbers
 * compare as numbers, anything else as text). A missing attribute meets no filter but "$ne".
 *
 * Example: {"category": "sofa", "price": {"$gte": 100, "$lt": 500}}.
 */
public class ConditionEvaluator {

    private final JSONObject condition;
    private final JSONObject attributes;

    public ConditionEvaluator(JSONObject condition, JSONObject attributes) {
        this.condition = condition;
        this.attributes = attributes;
    }

    /**
     * Throws for an unknown operator.
     */
    public boolean evaluate() throws JSONException {
        for (Iterator<String> names = condition.keys(); names.hasNext(); ) {
            String name = names.next();
            Object filter = condition.get(name);
            Object value = attributes.opt(name);
            if (filter instanceof JSONObject) {
                JSONObject operators = (JSONObject) filter;
                for (Iterator<String> keys = operators.keys(); keys.hasNext(); ) {
                    String operator = keys.next();
                    if (!holds(operator, value, operators.get(operator))) return false;
                }
            } else if (!holds("$eq", value, filter)) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(String operator, Object value, Object expected) throws JSONException {
        if (value == null) {
            return "$ne".equals(operator);
        }
        int comparison = compare(value, expected);
        switch (operator) {
            case "$eq":
                return comparison == 0;
            case "$ne":
                return comparison != 0;
            case "$gt":
                return comparison > 0;
            case "$gte":
                return comparison >= 0;
            case "$lt":
                return comparison < 0;
            case "$lte":
                return comparison <= 0;
            default:
                throw new JSONException("Unknown operator " + operator);
        }
    }

    private static int compare(Object value, Object expected) {
        if (value instanceof Number && expected instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) expected).doubleValue());
        }
        return String.valueOf(value).compareTo(String.valueOf(expected));
    }
}
