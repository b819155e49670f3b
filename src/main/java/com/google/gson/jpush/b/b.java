/*
 * Implements the single method of u for a reader argument. Readers of type h are handed to their
 * o(); for any other reader the code in field i is rewritten: 13 becomes 9, 12 becomes 8 and 14
 * becomes 10. A code of 0 is first replaced by a static helper on a, and any code left unmatched
 * raises IllegalStateException. The message text is built from the four strings in z, which the
 * static block fills when the class loads.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b
  extends u
{
  @Override
  public final void a(a reader)
  {
    if ((reader instanceof h))
    {
      ((h)reader).o();
      return;
    }
    // A stored 0 is replaced by the helper's result before the checks; field i itself changes only
    // when a code matches.
    int peeked = reader.i;
    if (peeked == 0) {
      peeked = a.access$4000(reader);
    }
    if (peeked == 13)
    {
      reader.i = 9;
      return;
    }
    if (peeked == 12)
    {
      reader.i = 8;
      return;
    }
    if (peeked == 14)
    {
      reader.i = 10;
      return;
    }
    // The message joins z[1], f(), z[0], the second helper's result, z[2], u(), z[3] and q() in
    // that order.
    throw new IllegalStateException(new StringBuilder(z[1]).append(reader.f()).append(z[0]).append(a.access$4100(reader)).append(z[2]).append(reader.u()).append(z[3]).append(reader.q()).toString());
  }

  private static final String[] z;

  // Decodes the string table with a five-byte XOR key.
  static
  {
    // Fills the four slots in order 0, 1, 2, 3: step starts at -1, the switch below moves slot and
    // step forward after each string, and the array is published to z after slot 3.
    String[] table = new String[4];
    String encoded = "";
    String[] all = table;
    int step = -1;
    int slot = 0;
    outer:
    while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos;
      int ready;
      if (length <= 1)
      {
        pos = 0;
        ready = 0;
      }
      else
      {
        pos = 0;
        ready = 1;
      }
      while (true)
      {
        if (ready == 0)
        {
          char[] original = chars;
          int charIndex = pos;
          while (true)
          {
            char ch = chars[charIndex];
            int key;
            // The key repeats every five characters by position; for example, position 7 gives 7 %
            // 5 = 2, so key 27.
            switch (pos % 5)
            {
            case 0:
              key = 84;
              break;
            case 1:
              key = 111;
              break;
            case 2:
              key = 27;
              break;
            case 3:
              key = 11;
              break;
            default:
              key = 63;
              break;
            }
            chars[charIndex] = ((char)(ch ^ key));
            pos++;
            if (length != 0) {
              break;
            }
            chars = original;
            charIndex = length;
          }
          chars = original;
          ready = 1;
          continue;
        }
        if (length <= pos)
        {
          // Once pos reaches the length, the XORed characters become an interned string for the
          // current slot.
          String value = new String(chars).intern();
          switch (step)
          {
          case 0:
            table[slot] = value;
            encoded = "";
            slot = 2;
            table = all;
            step = 1;
            continue outer;
          case 1:
            table[slot] = value;
            encoded = "";
            slot = 3;
            table = all;
            step = 2;
            continue outer;
          case 2:
            table[slot] = value;
            z = all;
            break outer;
          default:
            table[slot] = value;
            encoded = "";
            slot = 1;
            table = all;
            step = 0;
            continue outer;
          }
        }
        ready = 0;
      }
    }
  }
}
