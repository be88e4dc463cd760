/*
 * Maps an organization row to an update on the platform contact data table for the entry named by
 * the row's data id. Each of seven text fields is written to its own column, trimmed, and only
 * when OrganizationRow.hasValue accepts it. Fields that are not written keep whatever the stored
 * entry already holds, because an update changes only the columns it sets. A missing or
 * non-numeric id raises IllegalStateException.
 */
package contact.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import model.DataId;
import model.OrganizationRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

public final class OrganizationUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final OrganizationUpdateOperation INSTANCE = new OrganizationUpdateOperation(1, OrganizationRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        OrganizationRow row = (OrganizationRow) o;
        // All fields are read up front, before the id is validated, so the builder below works
        // only from these locals.
        String officeLocation = row.officeLocation;
        String phoneticName = row.phoneticName;
        String symbol = row.symbol;
        String jobDescription = row.jobDescription;
        String department = row.departmentName;
        String title = row.jobTitle;
        String company = row.name;
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        // Selects one data row by its numeric _ID; for example, id "15" gives the
                        // selection "_id = ?" with the argument "15".
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        boolean hasCompany = OrganizationRow.hasValue(company);
                        String noValue = null;
                        if (hasCompany) {
                            // Trimming drops surrounding whitespace, so "  Acme Corp " is stored
                            // as "Acme Corp" and the inner space stays.
                            builder.withValue(ContactsContract.Data.DATA1, company != null ? StringsKt.trim(company).toString() : null);
                        }
                        if (OrganizationRow.hasValue(title)) {
                            // The columns follow the platform organization layout: DATA4 is the
                            // title, DATA5 the department, DATA6 the job description, DATA7 the
                            // symbol, DATA8 the phonetic name and DATA9 the office location.
                            builder.withValue(ContactsContract.Data.DATA4, title != null ? StringsKt.trim(title).toString() : null);
                        }
                        if (OrganizationRow.hasValue(department)) {
                            builder.withValue(ContactsContract.Data.DATA5, department != null ? StringsKt.trim(department).toString() : null);
                        }
                        if (OrganizationRow.hasValue(jobDescription)) {
                            builder.withValue(ContactsContract.Data.DATA6, jobDescription != null ? StringsKt.trim(jobDescription).toString() : null);
                        }
                        if (OrganizationRow.hasValue(symbol)) {
                            builder.withValue(ContactsContract.Data.DATA7, symbol != null ? StringsKt.trim(symbol).toString() : null);
                        }
                        if (OrganizationRow.hasValue(phoneticName)) {
                            builder.withValue(ContactsContract.Data.DATA8, phoneticName != null ? StringsKt.trim(phoneticName).toString() : null);
                        }
                        if (OrganizationRow.hasValue(officeLocation)) {
                            builder.withValue(ContactsContract.Data.DATA9, officeLocation != null ? StringsKt.trim(officeLocation).toString() : noValue);
                        }
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update organization without dataId in metadata");
    }

    public OrganizationUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
