package com.taltator.vtsandroid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * The hand-kept AutoValue classes: the sign-in body (J1), the contact list read from search and
 * the contact handed to the contact screen in an intent, and the chart's positional series.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratedValueTypesTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void signInBodyNestsTheCredentialsUnderUser() throws Exception {
        UserSignInRequest request = UserSignInRequest.builder()
                .user(SignInRequest.builder().email("ann@example.com").password("secret").vendorId("v-1").build())
                .build();

        JsonNode user = mapper.readTree(mapper.writeValueAsString(request)).get("user");
        assertEquals("ann@example.com", user.get("email").asText());
        assertEquals("secret", user.get("password").asText());
        assertEquals("v-1", user.get("vendor_id").asText());
    }

    @Test
    public void contactsAreReadAndSurviveAParcel() throws Exception {
        TenantRepContactList list = mapper.readValue(
                "{\"contacts\":[{\"id\":4,\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"phone\":\"555\","
                        + "\"photo\":\"https://img/ann.png\",\"unknown\":true}]}",
                TenantRepContactList.class);
        TenantRepContact contact = list.contacts().get(0);
        assertEquals(Integer.valueOf(4), contact.id());
        assertEquals("555", contact.phoneNumber());
        assertEquals("https://img/ann.png", contact.imageUrl());
        assertNull(contact.email());

        Parcel parcel = Parcel.obtain();
        contact.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(contact, AutoValue_TenantRepContact.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void seriesEntriesArePositionalPairs() throws Exception {
        SeriesSummary summary = mapper.readValue(
                "{\"total\":2,\"series\":[[\"Retail\",12.5],[\"Office\",87.5]]}", SeriesSummary.class);
        assertEquals(Integer.valueOf(2), summary.total());
        assertEquals("Office", summary.series().get(1).category());
        assertEquals(new BigDecimal("87.5"), summary.series().get(1).percentage());
    }
}
