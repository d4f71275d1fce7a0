/*
 * Supplies the temporal-accessor behaviour of an era whose number comes from the abstract
 * getValue. ERA is the only ChronoField it supports: reads of ERA return that number, and
 * adjustInto writes it onto another temporal. Every other ChronoField is rejected. Fields and
 * queries it does not recognise are handed back to the field or query object, which computes the
 * answer from this object.
 */
package kg;

import org.threeten.bp.chrono.Era;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * Every ERA read goes through getValue, which the subclass (in the library, JapaneseEra) supplies.
 */
public abstract class a_2 extends DefaultInterfaceTemporalAccessor implements Era{

    /**
     * The returned object comes from the target's own with call, so the target decides its type
     * and how the ERA value is validated.
     */
    @Override  
    public Temporal adjustInto(Temporal temporal) { return temporal.with(ChronoField.ERA, getValue()); }

    @Override  
    public long getLong(TemporalField field) {
        // Of the ChronoField fields, only ERA is supported; fields of other types resolve themselves
        // against this object.
        if (field == ChronoField.ERA) {
            return getValue();
        } else if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override  
    public int get(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Other fields go through getLong, and the value must then fit the int range reported for
        // the field.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            // An era carries nothing finer than whole eras, so its precision is ERAS.
            return (R) ChronoUnit.ERAS;
        }
        // An era alone holds no chronology, zone, offset, date or time, so each of these queries
        // answers null.
        if (query == TemporalQueries.chronology() || query == TemporalQueries.zone() ||
            query == TemporalQueries.zoneId() || query == TemporalQueries.offset() ||
            query == TemporalQueries.localDate() || query == TemporalQueries.localTime()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override  
    public boolean isSupported(TemporalField field) {
        // This matches getLong, where ERA is the only ChronoField that does not throw. A null
        // field fails both checks and yields false.
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }
}
