/*
 * Loads three statuses into the shared DealStatusCache instance and checks the lookups between
 * display names, status codes and positions. Positions follow the order of the array given, not
 * the number held in each Status: "lease_out" carries 1 but sits at index 2. Because the cache is
 * one instance, the statuses set here stay for any later code in the same JVM.
 */
package b.f.a.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltator.vtsandroid.model.Status;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.ui.dealterm.Callback;

/**
 * The stage names that quick-create, change-stage and edit-deal show, and the status codes they
 * send back.
 */
public class DealStatusCacheTest {

    @Test
    public void displayNamesAndStatusesAreLookedUpInServerOrder() {
        DealStatusCache cache = DealStatusCache.getInstance();
        cache.setStatuses(new Status[] {
                new Status("Inquiry", "inquiry", 4, "INQ"),
                new Status("Tour", "tour", 2, "TOUR"),
                new Status("Lease Out", "lease_out", 1, null)});

        // The first status in the array is the initial one.
        assertEquals("inquiry", cache.getInitialStatus());
        assertEquals("Inquiry", cache.getDisplayNameAt(cache.indexOfInitialStatus()));
        assertEquals("lease_out", cache.getStatusForDisplayName("Lease Out"));
        assertEquals("Tour", cache.getDisplayName2("tour"));
        assertEquals(2, cache.indexOfStatus("lease_out"));
        assertEquals("tour", cache.getStatusAt(1));
        // Unknown names and codes give null instead of throwing.
        assertNull(cache.getStatusForDisplayName("Signed"));
        assertNull(cache.getDisplayName2("signed"));

        // Once loaded, the names are handed over without a request (no client is given).
        final Object[] received = new Object[1];
        // The callback must run before loadDisplayNames returns, since received is checked right
        // after the call.
        cache.loadDisplayNames(new Callback<List<String>>() {
            @Override
            public void onCallback(List<String> names) {
                received[0] = names;
            }
        }, null, null);
        assertEquals(Arrays.asList("Inquiry", "Tour", "Lease Out"), received[0]);
    }
}
