// Stand-in for the outside class e.d.a.b.c0<T>. The callers only name it as a type
// argument (ValueCallback<c0<Action>>, ValueCallback<c0<JSONObject>>), so it needs no members.
package e.d.a.b;

public class c0<T> {
}
