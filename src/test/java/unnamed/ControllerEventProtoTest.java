/*
 * Round-trips a ControllerEvent through the nano protobuf byte form and checks that cut-off bytes
 * are refused. It runs as plain JUnit, with no Android runtime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import java.util.Arrays;
import org.junit.Test;

public class ControllerEventProtoTest {

    /** An event with nested messages, a repeated message field, strings, varints and a float. */
    private static ControllerEvent event() {
        ControllerEvent event = new ControllerEvent();
        event.appInfo = new AppInfo();
        event.appInfo.first = "com.example.vr";
        // The é takes two bytes in UTF-8, so the string's byte length differs from its character
        // count.
        event.appInfo.third = "1.2 \u00e9";
        // 1L << 40 = 1,099,511,627,776, beyond int range, so the field must keep all 64 bits.
        event.longValue = 1L << 40;
        event.type = 21;
        event.thermalReport = new ThermalReport();
        event.thermalReport.throttlingTemperature = 41.5f;
        event.thermalReport.meta = new RepeatedItemsMessage();
        event.thermalReport.meta.total = 10;
        MixedScalarItemMessage first = new MixedScalarItemMessage();
        first.primaryInt = -3;
        first.ratio = 0.25f;
        MixedScalarItemMessage second = new MixedScalarItemMessage();
        // 300 is above 127, so as a varint it takes two bytes.
        second.tertiaryInt = 300;
        event.thermalReport.meta.items = new MixedScalarItemMessage[] {first, second};
        return event;
    }

    @Test
    public void eventSurvivesBytesRoundTrip() throws Exception {
        ControllerEvent copy = MessageNano.mergeFrom(new ControllerEvent(), MessageNano.toByteArray(event()));

        assertEquals("com.example.vr", copy.appInfo.first);
        assertNull(copy.appInfo.second);
        assertEquals("1.2 \u00e9", copy.appInfo.third);
        assertEquals(Long.valueOf(1L << 40), copy.longValue);
        assertEquals(Integer.valueOf(21), copy.type);
        assertEquals(Float.valueOf(41.5f), copy.thermalReport.throttlingTemperature);
        assertEquals(Integer.valueOf(10), copy.thermalReport.meta.total);
        MixedScalarItemMessage[] items = copy.thermalReport.meta.items;
        assertEquals(2, items.length);
        assertEquals(Integer.valueOf(-3), items[0].primaryInt);
        assertEquals(Float.valueOf(0.25f), items[0].ratio);
        assertEquals(Integer.valueOf(300), items[1].tertiaryInt);
    }

    @Test
    public void truncatedBytesAreRejected() {
        byte[] bytes = MessageNano.toByteArray(event());
        // Lengths of 1, half and one short of the whole each leave a field or nested message
        // unfinished, so mergeFrom must throw rather than return a partly filled event.
        for (int length : new int[] {1, bytes.length / 2, bytes.length - 1}) {
            byte[] truncated = Arrays.copyOf(bytes, length);
            assertThrows(InvalidProtocolBufferNanoException.class,
                    () -> MessageNano.mergeFrom(new ControllerEvent(), truncated));
        }
    }
}
