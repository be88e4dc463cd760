/*
 * Reads one field from a contact row, with both the field and the row type picked by an integer
 * selector fixed at construction. Selector 0 gives a phone row's primary value. Selectors 1 to 5
 * give the data id string of a phone, note, event, social media or address row. Every other
 * selector returns "?".
 */
package contact.sync;

import kotlin.jvm.functions.Function1;
import model.AddressRow;
import model.DataId;
import model.EventRow;
import model.NoteRow;
import model.PhoneRow;
import model.SocialMediaRow;

/**
 * Extracts a field of a row, chosen by {@code selector}, so that it can be used as a {@link Function1}.
 */
public final class FieldExtractor implements Function1 {
    /**
     * Set once in the constructor; the argument passed to invoke must be the row type this value
     * expects, otherwise the cast throws ClassCastException.
     */
    public final int selector;

    public FieldExtractor(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        switch (selector) {
            case 0:
                {
                    PhoneRow phone = (PhoneRow) o;
                    return phone.primary;
                }
            case 1:
                {
                    PhoneRow phone = (PhoneRow) o;
                    DataId dataId = phone.dataId;
                    // A row with no data id yields null rather than failing, unlike the update
                    // operations, which throw for a missing id.
                    return dataId != null ? dataId.id : null;
                }
            case 2:
                {
                    NoteRow note = (NoteRow) o;
                    DataId dataId = note.dataId;
                    return dataId != null ? dataId.id : null;
                }
            case 3:
                {
                    EventRow event = (EventRow) o;
                    DataId dataId = event.dataId;
                    return dataId != null ? dataId.id : null;
                }
            case 4:
                {
                    SocialMediaRow socialMedia = (SocialMediaRow) o;
                    DataId dataId = socialMedia.dataId;
                    return dataId != null ? dataId.id : null;
                }
            case 5:
                {
                    AddressRow address = (AddressRow) o;
                    DataId dataId = address.dataId;
                    return dataId != null ? dataId.id : null;
                }
            case 6:
                return "?";
            default:
                return "?";
        }
    }
}
