package providers;

import be.i_2;
import be.j_2;

import java.util.concurrent.Callable;

import kd.p;

public final class Providers {

  public static final class FirstFactory implements Callable {
    @Override
    public Object call() {
      return FirstHolder.value;
    }
  }

  /**
   * Each holder class loads only when its value is first read, so every instance is built on first
   * use.
   */
  public static final class FirstHolder {
    public static final p value = new be.a_2();
  }

  public static final class SecondFactory implements Callable {
    @Override
    public Object call() {
      return SecondHolder.value;
    }
  }

  public static final class SecondHolder {
    public static final p value = new be.b_2();
  }

  public static final class InitialFactory implements Callable {
    @Override
    public Object call() {
      return InitialHolder.value;
    }
  }

  public static final class InitialHolder {
    public static final p value = new i_2();
  }

  public static final class LastFactory implements Callable {
    @Override
    public Object call() {
      return LastHolder.value;
    }
  }

  public static final class LastHolder {
    public static final p value = new be.c_2();
  }

  public static final p first;
  public static final p second;

  static {
    // Factories are passed in a fixed order: Initial first, then First and Second, and Last only
    // after be.j_2 has loaded.
    ge.a_2.a(new InitialFactory());
    first = ge.a_2.a(new FirstFactory());
    second = ge.a_2.a(new SecondFactory());
    // Reading the field loads be.j_2.
    j_2 instance = j_2.a;
    j_2 instanceAgain = j_2.a;
    ge.a_2.a(new LastFactory());
  }
}
