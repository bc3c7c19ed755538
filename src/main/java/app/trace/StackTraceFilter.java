package app.trace;

/**
 * Maps stack frames to the form that is shown outside.
 */
public interface StackTraceFilter
{
  /**
   * Maps an array of StackTraceElements to transformed values.
   * @param stackTraceElements original stack frames
   * @return mapped stack frames
   */
  public StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
