package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FilterConstants.FilterType;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private Context context;
    private Bitmap photo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 48; x++) {
                photo.setPixel(x, y, Color.rgb(40 + x * 4, 60 + y * 5, 150));
            }
        }
        FilterRepository.init();
    }

    // As the screens join them: the filter of row i through the processor.
    private Bitmap filterRow(int row) {
        EffectProcessor processor = new EffectProcessor(context);
        processor.setFilter(EffectFactory.createFilter(context, FilterRepository.FilterCatalog.filters.get(row)));
        return processor.getFilteredBitmap(photo);
    }

    @Test
    public void filtersOfThreeKindsChangeThePhotoEachTheirWayAndNormalKeepsIt() {
        Bitmap sepia = filterRow(23);
        Bitmap i1977 = filterRow(1);
        Bitmap blend = filterRow(32);
        for (Bitmap out : new Bitmap[]{sepia, i1977, blend}) {
            assertFalse(out.sameAs(photo));
        }
        assertFalse(sepia.sameAs(i1977));
        assertFalse(sepia.sameAs(blend));
        assertFalse(i1977.sameAs(blend));
        assertTrue(filterRow(0).sameAs(photo));
    }

    @Test
    public void rowIAppliesTheFilterNamedOnRowI() {
        Map<String, FilterType> renamed = new HashMap<>();
        renamed.put("Sharpness", FilterType.SHARPEN);
        renamed.put("GroupedFilters", FilterType.FILTER_GROUP);
        renamed.put("Xproll", FilterType.I_XPROII);
        assertEquals(FilterConstants.FILTER_NAMES.length, FilterRepository.FilterCatalog.filters.size());
        assertEquals(FilterConstants.FILTER_ICON_IDS.length, FilterRepository.FilterCatalog.filters.size());
        assertEquals(FilterRepository.FilterCatalog.filters.size(), new HashSet<>(FilterRepository.FilterCatalog.filters).size());
        for (int i = 0; i < FilterConstants.FILTER_NAMES.length; i++) {
            String name = FilterConstants.FILTER_NAMES[i];
            FilterType type = FilterRepository.FilterCatalog.filters.get(i);
            String typeName = type.name().replace("_", "").toLowerCase();
            String expected = (i >= 1 && i <= 17 ? "i" : "") + name.toLowerCase();
            boolean named = renamed.containsKey(name) ? renamed.get(name) == type : typeName.startsWith(expected);
            assertTrue("row " + i + " " + name + " -> " + type, named);
        }
    }
}
