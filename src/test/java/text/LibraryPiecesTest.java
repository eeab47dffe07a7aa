/*
 * Plain JUnit tests, with no Android runtime, that build each helper object and check its return
 * values directly.
 */
package text;

import org.junit.Test;

import factory.DefaultBuilder;
import factory.DefaultFactory;
import factory.Options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The task, the factory and the char helpers. */
public class LibraryPiecesTest {

    @Test
    public void taskRunsItsActionOnEachCallAndReturnsMinusOne() {
        // A one-element array lets the lambda count runs, since a captured local must be
        // effectively final; runOnce runs the action on each call and returns -1 both times.
        int[] runs = {0};
        m9.ActionTask task = new m9.ActionTask("refresh", true, () -> runs[0]++);
        assertEquals(-1L, task.runOnce());
        assertEquals(-1L, task.runOnce());
        assertEquals(2, runs[0]);
        assertEquals("refresh", task.getName());
        assertTrue(task.getCancelable());
    }

    @Test
    public void factoryMakesANewBuilderEachCall() {
        DefaultFactory factory = new DefaultFactory();
        // createDefault builds a new object on each call, while create keeps the very Options
        // instance passed in.
        assertNotSame(factory.createDefault(), factory.createDefault());
        Options options = new Options();
        assertSame(options, ((DefaultBuilder) factory.create(options)).options);
    }

    @Test
    public void charsCompareWithAndWithoutCase() {
        // The third argument turns case-insensitive matching on; without it, 'a' and 'A' differ.
        assertTrue(CharUtils.charsEqual('a', 'a', false));
        assertFalse(CharUtils.charsEqual('a', 'A', false));
        assertTrue(CharUtils.charsEqual('a', 'A', true));
        assertFalse(CharUtils.charsEqual('a', 'b', true));
        // the dotless i upper-cases to I, so it matches i without case
        assertTrue(CharUtils.charsEqual('\u0131', 'i', true));
        assertEquals("x", CharUtils.charToString('x'));
    }
}
