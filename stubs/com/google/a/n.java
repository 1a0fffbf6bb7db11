// Stand-in for protobuf-java's ExtensionRegistry under the renamed name (n).
package com.google.a;

public class n extends p {
}
