/*
 * Each instance is a two-argument fold step whose behavior is fixed by kind at construction:
 * invoke takes the running accumulator and the next value and returns the new accumulator. Kinds 0
 * to 8 work on coroutine context elements, and kind 1 is the step that AbstractContextElement.plus
 * hands to fold. Kinds 9 to 16, and any unmatched kind, treat the accumulator as a contact row and
 * the value as a Long id.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.job.Job;

import app.dispatch.Dispatcher;

import model.AddressRow;
import model.EmailRow;
import model.EventRow;
import model.NoteRow;
import model.OrganizationRow;
import model.PhoneRow;
import model.RelationRow;
import model.SocialMediaRow;
import model.WebsiteRow;

/**
 * One fold step chosen by kind: joining, combining, counting, Job lookup, or the insert operation
 * of a contact row into the raw contact with the folded id.
 */
public final class ContextFoldOperation implements Function2 {
   public final int kind;

   public ContextFoldOperation(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object acc, Object value) {
      switch(this.kind) {
      case 0: {
         // Joins the elements' texts with ", ".
         String text = (String)acc;
         Element element = (Element)value;
         Intrinsics.checkNotNull(text, "acc");
         Intrinsics.checkNotNull(element, "element");
         // An empty accumulator means nothing has been joined yet, so no separator is added:
         // folding elements A then B from "" gives "A, B".
         return text.length() == 0 ? element.toString() : text + ", " + element;
      }
      case 1: {
         // Adds the element to the context, keeping a TrailingElement at the end.
         CoroutineContext context = (CoroutineContext)acc;
         Element element = (Element)value;
         CoroutineContext result = element;
         Intrinsics.checkNotNull(context, "acc");
         Intrinsics.checkNotNull(result, "element");
         // Removing the element's key first makes a new element replace an earlier one with the
         // same key instead of appearing twice; if nothing else remains, the element alone is the
         // result.
         CoroutineContext remaining = context.minusKey(element.getKey());
         EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
         if (remaining != empty) {
            ElementKey trailingKey = ElementKey.INSTANCE;
            TrailingElement trailing = (TrailingElement)remaining.get(trailingKey);
            if (trailing == null) {
               result = new CombinedContext(remaining, element);
            } else {
               CoroutineContext rest = remaining.minusKey(trailingKey);
               // If the trailing element was the only other entry, it goes after the new element;
               // otherwise the new element is appended to the rest and the trailing element is
               // added back last.
               if (rest == empty) {
                  result = new CombinedContext(result, trailing);
               } else {
                  result = new CombinedContext(new CombinedContext(rest, element), trailing);
               }
            }
         }
         return result;
      }
      // Kinds 2 and 8 return the accumulator unchanged apart from a cast to Boolean or Dispatcher,
      // so a non-null accumulator of any other type fails with ClassCastException.
      case 2:
         return (Boolean)acc;
      // Kinds 3 and 4 both rebuild a context one element at a time through plus.
      case 3:
         return ((CoroutineContext)acc).plus((Element)value);
      case 4:
         return ((CoroutineContext)acc).plus((Element)value);
      case 5: {
         // Adds one for every folded value, starting from the integer the caller passes in.
         int count = (Integer)acc;
         return count + 1;
      }
      case 6: {
         Element element = (Element)value;
         // Only Job elements change the result. Starting from 0, the first Job becomes the
         // accumulator itself; a second Job finds a non-Integer, treats it as 1 and gives 2, and a
         // third gives 3, so the fold ends as the single Job or as the number of Jobs.
         if (element instanceof Job) {
            Integer count;
            if (acc instanceof Integer) {
               count = (Integer)acc;
            } else {
               count = null;
            }
            int countValue;
            if (count != null) {
               countValue = count;
            } else {
               countValue = 1;
            }
            if (countValue == 0) {
               acc = element;
            } else {
               acc = countValue + 1;
            }
         }
         return acc;
      }
      case 7: {
         Job job = (Job)acc;
         Element element = (Element)value;
         // Keeps the first Job it meets: once the accumulator holds a Job, later values leave it
         // unchanged, and a null accumulator takes the element only if that element is a Job.
         if (job == null) {
            if (element instanceof Job) {
               job = (Job)element;
            } else {
               job = null;
            }
         }
         return job;
      }
      case 8:
         return (Dispatcher)acc;
      case 9: {
         // Each row case casts acc to its own row type, rejects null, and builds the row's insert
         // operation into the raw contact with the folded id, using the same trailing arguments.
         AddressRow address = (AddressRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(address, "address");
         return AddressRow.buildAddressOperation(address, id, 0, false, 6);
      }
      case 10: {
         OrganizationRow organization = (OrganizationRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(organization, "org");
         return OrganizationRow.buildOrgOperation(organization, id, 0, false, 6);
      }
      case 11: {
         EmailRow email = (EmailRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(email, "email");
         return EmailRow.buildEmailOperation(email, id, 0, false, 6);
      }
      case 12: {
         SocialMediaRow socialMedia = (SocialMediaRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(socialMedia, "sm");
         return SocialMediaRow.buildSocialOperation(socialMedia, id, 0, false, 6);
      }
      case 13: {
         RelationRow relation = (RelationRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(relation, "relation");
         return RelationRow.buildOperation(relation, id, 0, false, 6);
      }
      case 14: {
         EventRow event = (EventRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(event, "event");
         return EventRow.buildOperation(event, id, 0, false, 6);
      }
      case 15: {
         NoteRow note = (NoteRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(note, "note");
         return NoteRow.buildOperation(note, id, 0, false, 6);
      }
      case 16: {
         WebsiteRow website = (WebsiteRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(website, "website");
         return WebsiteRow.buildWebsiteOperation(website, id, 0, false, 6);
      }
      // Any kind not matched above, negatives included, ends up here, so the accumulator must then
      // be a PhoneRow.
      default: {
         PhoneRow phone = (PhoneRow)acc;
         Long id = (Long)value;
         Intrinsics.checkNotNull(phone, "phone");
         return PhoneRow.buildPhoneOperation(phone, id, 0, false, 6);
      }
      }
   }
}
