// Stand-in for the brimelio analytics SDK's ValueMap: a map of properties or traits.
package com.brimelio.android;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<String, Object> {
}
