package com.Prinevik.viral;

// The adapters only make one of these; they load their images through the other loaders.
public class AsyncImageLoader {
}
