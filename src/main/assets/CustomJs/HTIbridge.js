// The reader's page script: the functions that EpubActivity, ReaderSettings and
// checkSnapPageOffset call in each page. Pages turn a screen at a time down the document.

function setProperty(key, value) {
    document.documentElement.style.setProperty(key, value);
}

function scrollToStart() {
    window.scrollTo(0, 0);
}

function getDocumentScrollLeft() {
    return document.scrollingElement.scrollLeft;
}

function getWindowWidth() {
    return window.innerWidth;
}

// The number of screens that the chapter takes up, at least one.
function computeChapterTotalPage() {
    return Math.max(1, Math.ceil(document.scrollingElement.scrollHeight / window.innerHeight));
}

// Where the element with the given id sits in the chapter, from 0 to 1; -1 when it is absent.
function findElementIdPosition(id) {
    var element = document.getElementById(id);
    if (!element) return -1;
    var last = document.scrollingElement.scrollHeight - window.innerHeight;
    if (last <= 0) return 0;
    var top = element.getBoundingClientRect().top + window.scrollY;
    return Math.min(1, Math.max(0, top / last));
}

// A footnote reference opens the reader's popup with "title/cut/text" instead of jumping.
function showFootnote() {
    var links = document.querySelectorAll('a[epub\\:type="noteref"], a[role="doc-noteref"]');
    for (var i = 0; i < links.length; i++) {
        links[i].onclick = function (event) {
            var href = this.getAttribute('href') || '';
            var note = document.getElementById(href.substring(href.indexOf('#') + 1));
            if (!note || !window.Android) return true;
            event.preventDefault();
            window.Android.highlightActivated(this.textContent.trim() + '/cut/' + note.textContent.trim());
            return false;
        };
    }
}
