/*
 * Checks that FilterRepository's catalog list lines up row for row with FilterConstants' names and
 * icon ids after init, which runs before each test. For each row, the enum name, lowercased and
 * with underscores removed, must start with the lowercased row name, with an "i" prefix for rows 1
 * to 17. Three names that don't follow this rule are mapped to their types directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterConstants.FilterType;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void setUp() {
        FilterRepository.init();
    }

    @Test
    public void rowIAppliesTheFilterNamedOnRowI() {
        Map<String, FilterType> renamed = new HashMap<>();
        renamed.put("Sharpness", FilterType.SHARPEN);
        renamed.put("GroupedFilters", FilterType.FILTER_GROUP);
        renamed.put("Xproll", FilterType.I_XPROII);
        assertEquals(FilterConstants.FILTER_NAMES.length, FilterRepository.FilterCatalog.filters.size());
        assertEquals(FilterConstants.FILTER_ICON_IDS.length, FilterRepository.FilterCatalog.filters.size());
        // A set of the same size as the list means no filter type appears twice.
        assertEquals(FilterRepository.FilterCatalog.filters.size(), new HashSet<>(FilterRepository.FilterCatalog.filters).size());
        for (int i = 0; i < FilterConstants.FILTER_NAMES.length; i++) {
            String name = FilterConstants.FILTER_NAMES[i];
            FilterType type = FilterRepository.FilterCatalog.filters.get(i);
            String typeName = type.name().replace("_", "").toLowerCase();
            // For example, a row 5 named Abc needs a type whose squeezed name starts with iabc,
            // such as I_ABC, while a row 0 named Abc would need abc.
            String expected = (i >= 1 && i <= 17 ? "i" : "") + name.toLowerCase();
            boolean named = renamed.containsKey(name) ? renamed.get(name) == type : typeName.startsWith(expected);
            assertTrue("row " + i + " " + name + " -> " + type, named);
        }
    }
}
