/*
 * Builds a Contact from a JSON map by reading each named key through JsonFields and handing nested
 * values to an extractor or parser instance chosen by an integer argument. id and displayName are
 * read as plain strings. photo, name, android and metadata are read as single objects and cast.
 * The nine list-valued keys are passed straight to the Contact constructor.
 */
package app.binder;

import checks.NullChecks;
import model.ContactName;
import model.Photo;
import model.AndroidInfo;
import model.Contact;
import contacts.JsonFieldParser;
import model.Metadata;
import app.camera.FieldExtractor;

import java.util.Map;

public abstract class ContactJsonParser {

    public static Contact parse(Map json) {
        // A null map is rejected before any key is read, so the Contact constructor is never
        // reached without a source.
        NullChecks.checkNotNull(json, "json");
        // Arguments are evaluated left to right, so keys are looked up in constructor-parameter
        // order. Each cast throws ClassCastException if the stored value has another type.
        return new Contact(
            (String) JsonFields.optValue("id", json),
            (String) JsonFields.optValue("displayName", json),
            (Photo) JsonFields.getObject(json, "photo", new FieldExtractor(23)),
            (ContactName) JsonFields.getObject(json, "name", new JsonFieldParser(0)),
            JsonFields.getList(json, "phones", new JsonFieldParser(1)),
            JsonFields.getList(json, "emails", new JsonFieldParser(2)),
            JsonFields.getList(json, "addresses", new JsonFieldParser(3)),
            JsonFields.getList(json, "organizations", new JsonFieldParser(4)),
            JsonFields.getList(json, "websites", new JsonFieldParser(5)),
            JsonFields.getList(json, "socialMedias", new FieldExtractor(24)),
            JsonFields.getList(json, "events", new FieldExtractor(25)),
            JsonFields.getList(json, "relations", new FieldExtractor(26)),
            JsonFields.getList(json, "notes", new FieldExtractor(27)),
            (AndroidInfo) JsonFields.getObject(json, "android", new FieldExtractor(28)),
            (Metadata) JsonFields.getObject(json, "metadata", new FieldExtractor(29))
        );
    }
}
